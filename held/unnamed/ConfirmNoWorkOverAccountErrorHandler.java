package unnamed;

import com.android.volley.VolleyError;

public final class ConfirmNoWorkOverAccountErrorHandler implements ErrorCallback {

    final NoWorkOverAccountService.NoWorkOverAccountCallback callback;

    final NoWorkOverAccountService service;

    public ConfirmNoWorkOverAccountErrorHandler(NoWorkOverAccountService service, NoWorkOverAccountService.NoWorkOverAccountCallback noWorkOverAccountCallback) {
        this.service = service;
        this.callback = noWorkOverAccountCallback;
    }

    /**
     * Ends the request before reporting the VolleyError. The listener's error handling therefore
     * runs after the waiting state is cleared.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
