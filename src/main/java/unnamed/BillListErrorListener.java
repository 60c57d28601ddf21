/*
 * Error handler for the bill list request. It closes the request on the listener first, then
 * reports the Volley error.
 */
package unnamed;

import com.android.volley.VolleyError;

final class BillListErrorListener implements RequestErrorListener {
    BillQueryCallback listener;

    BillListErrorListener(BillQueryCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError){
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
