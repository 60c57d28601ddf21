package unnamed;

public final class SupportAccountApplicationService$3 extends JsonResponseHandler {

    final SupportAccountApplicationService.SupportAccountApplicationCallback callback;

    final SupportAccountApplicationService service;

    public SupportAccountApplicationService$3(SupportAccountApplicationService service, SupportAccountApplicationService.SupportAccountApplicationCallback supportAccountApplicationCallback) {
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
