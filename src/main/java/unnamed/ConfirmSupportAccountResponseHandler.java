package unnamed;

import com.dorvevel.networking.model.request.account.ConfirmSupportAccountApplicationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmSupportAccountResponseHandler extends JsonResponseHandler {

    final SupportAccountApplicationService.SupportAccountApplicationCallback callback;

    final SupportAccountApplicationService service;

    public ConfirmSupportAccountResponseHandler(SupportAccountApplicationService service, SupportAccountApplicationService.SupportAccountApplicationCallback supportAccountApplicationCallback) {
        this.service = service;
        this.callback = supportAccountApplicationCallback;
    }

    /**
     * Confirm success sends the response before onAfterRequest, so the listener gets the result
     * while the request is still active.
     */
    @Override
    public final void handleResponse(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        this.callback.onApplicationConfirmed((ConfirmSupportAccountApplicationResponse) compositionResponse.getResponse());
        this.callback.onAfterRequest();
    }
}
