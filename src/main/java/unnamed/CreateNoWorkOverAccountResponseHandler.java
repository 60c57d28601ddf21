package unnamed;

import com.dorvevel.networking.model.request.account.CreateNoWorkOverAccountApplicationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CreateNoWorkOverAccountResponseHandler extends JsonResponseHandler {

    final NoWorkOverAccountService.NoWorkOverAccountCallback callback;

    final NoWorkOverAccountService service;

    public CreateNoWorkOverAccountResponseHandler(NoWorkOverAccountService service, NoWorkOverAccountService.NoWorkOverAccountCallback noWorkOverAccountCallback) {
        this.service = service;
        this.callback = noWorkOverAccountCallback;
    }

    /**
     * Handles the create response. onAfterRequest runs first, then the approval id and account
     * from CreateNoWorkOverAccountApplicationResponse are passed on.
     */
    @Override
    public final void handleResponse(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        this.callback.onAfterRequest();
        // The order here is the reverse of the update handler, which reports before ending the
        // request.
        this.callback.onNoWorkOverAccountCreated(((CreateNoWorkOverAccountApplicationResponse) compositionResponse.getResponse()).getApprovalId(), ((CreateNoWorkOverAccountApplicationResponse) compositionResponse.getResponse()).getAccount());
    }
}
