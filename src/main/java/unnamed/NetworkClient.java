/*
 * Wraps a JsonRequestSender built on the shared VolleyHolder's public requestQueue. A default
 * Volley queue is created there on first use, and the sender gets an empty base URL and a 60000 ms
 * timeout.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class NetworkClient {
   private Context context;
   public JsonRequestSender requestSender;

   public NetworkClient(Context context) {
      this.context = context;
      VolleyHolder holder = VolleyHolder.getInstance(this.context);
      if(holder.requestQueue == null) {
         holder.requestQueue = Volley.newRequestQueue(VolleyHolder.appContext.getApplicationContext());
      }

      RequestQueue requestQueue = holder.requestQueue;
      this.requestSender = new JsonRequestSender(requestQueue, this.context, "", 60000);
   }
}
