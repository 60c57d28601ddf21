/*
 * On a failed bill list request, calls onAfterRequest first, which closes the waiting dialog in
 * BillListCallbackImpl, and then passes the Volley error to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public class BillListErrorHandler implements RequestErrorListener {
    final BillRequests billRequests;
    final BillListCallback callback;

    public BillListErrorHandler(BillRequests billRequests, BillListCallback callback) {
        this.billRequests = billRequests;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
    }
