package unnamed;

import com.android.volley.VolleyError;

final class BillListErrorListener implements ErrorCallback2 {
    BillListCallback2 listener;

    BillListErrorListener(BillListCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError){
        // onAfterRequest always precedes onResponseError on failure.
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
