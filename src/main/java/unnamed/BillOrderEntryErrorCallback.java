/*
 * Error handler for a bill order entry request. It ends the request on the listener, then passes
 * on the Volley error it received, unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BillOrderEntryErrorCallback implements RequestErrorListener {
    BillRepository repository;
    BillOrderEntryCallback listener;

    public BillOrderEntryErrorCallback(BillRepository repository, BillOrderEntryCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError){
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
