/*
 * Error handler for the bill order info request. It closes the request on the listener first, then
 * hands over the Volley error as received.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BillOrderInfoErrorListener implements RequestErrorListener {
    BillCompaniesRepository.BillOrderInfoListener listener;

    public BillOrderInfoErrorListener(BillCompaniesRepository.BillOrderInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError){
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
