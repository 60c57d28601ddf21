package unnamed;

import com.android.volley.VolleyError;

public final class ConfirmSupportAccountErrorHandler implements RequestErrorListener {

    final SupportAccountApplicationService.SupportAccountApplicationCallback callback;

    final SupportAccountApplicationService service;

    public ConfirmSupportAccountErrorHandler(SupportAccountApplicationService service, SupportAccountApplicationService.SupportAccountApplicationCallback supportAccountApplicationCallback) {
        this.service = service;
        this.callback = supportAccountApplicationCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Ends the request before passing on the VolleyError, so the error is handled after the
        // waiting state is cleared.
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
