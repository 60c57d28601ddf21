package unnamed;

public final class ExecuteSupportAccountResponseHandler extends JsonResponseHandler {

    final SupportAccountApplicationService.SupportAccountApplicationCallback callback;

    final SupportAccountApplicationService service;

    public ExecuteSupportAccountResponseHandler(SupportAccountApplicationService service, SupportAccountApplicationService.SupportAccountApplicationCallback supportAccountApplicationCallback) {
        this.service = service;
        this.callback = supportAccountApplicationCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        // Completion success carries no data. onAfterRequest is called before
        // onApplicationCompleted.
        this.callback.onAfterRequest();
        this.callback.onApplicationCompleted();
    }
}
