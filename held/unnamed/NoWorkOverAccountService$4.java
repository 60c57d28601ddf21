package unnamed;

import com.android.volley.VolleyError;

public final class NoWorkOverAccountService$4 implements ErrorCallback {

    final NoWorkOverAccountService.NoWorkOverAccountCallback callback;

    final NoWorkOverAccountService service;

    public NoWorkOverAccountService$4(NoWorkOverAccountService service, NoWorkOverAccountService.NoWorkOverAccountCallback noWorkOverAccountCallback) {
        this.service = service;
        this.callback = noWorkOverAccountCallback;
    }

    /**
     * Ends the request before reporting the VolleyError, the same order as the update error
     * handler.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
