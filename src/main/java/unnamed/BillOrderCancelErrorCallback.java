package unnamed;

import com.android.volley.VolleyError;

public final class BillOrderCancelErrorCallback implements RequestErrorListener {
    BillOrderCancelCallback listener;

    public BillOrderCancelErrorCallback(BillOrderCancelCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError){
        // onAfterRequest always precedes onResponseError, as in the success path.
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
