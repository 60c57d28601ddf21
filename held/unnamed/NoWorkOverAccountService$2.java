package unnamed;

import com.android.volley.VolleyError;

public final class NoWorkOverAccountService$2 implements ErrorCallback {

    final NoWorkOverAccountService.NoWorkOverAccountCallback callback;

    final NoWorkOverAccountService service;

    public NoWorkOverAccountService$2(NoWorkOverAccountService service, NoWorkOverAccountService.NoWorkOverAccountCallback noWorkOverAccountCallback) {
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
