package unnamed;

import com.android.volley.VolleyError;

public final class VoidRequestErrorHandler implements RequestErrorListener {
    final VoidRequestApi api;
    final VoidRequestApi.VoidRequestListener listener;

    public VoidRequestErrorHandler(VoidRequestApi voidRequestApi, VoidRequestApi.VoidRequestListener voidRequestListener) {
        this.api = voidRequestApi;
        this.listener = voidRequestListener;
    }

    /**
     * The error is reported before onAfterRequest, matching the completion path's order of signal
     * then finish.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onResponseError(volleyError);
        this.listener.onAfterRequest();
    }
}
