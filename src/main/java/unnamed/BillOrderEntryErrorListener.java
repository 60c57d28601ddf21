/*
 * Reports a failed bill order entry request. The listener is told the request ended before it
 * receives the Volley error.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BillOrderEntryErrorListener implements RequestErrorListener {
    BillOrderEntryCallback listener;

    public BillOrderEntryErrorListener(BillOrderEntryCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError){
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
