package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteSupportAccountErrorHandler implements RequestErrorListener {

    final SupportAccountApplicationService.SupportAccountApplicationCallback callback;

    final SupportAccountApplicationService service;

    public ExecuteSupportAccountErrorHandler(SupportAccountApplicationService service, SupportAccountApplicationService.SupportAccountApplicationCallback supportAccountApplicationCallback) {
        this.service = service;
        this.callback = supportAccountApplicationCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Ends the request before passing on the VolleyError, the same order as the confirm error
        // handler.
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
