package unnamed;

import com.android.volley.VolleyError;

public final class CreateNoWorkOverAccountErrorHandler implements ErrorCallback {

    final NoWorkOverAccountService.NoWorkOverAccountCallback callback;

    final NoWorkOverAccountService service;

    public CreateNoWorkOverAccountErrorHandler(NoWorkOverAccountService service, NoWorkOverAccountService.NoWorkOverAccountCallback noWorkOverAccountCallback) {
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
