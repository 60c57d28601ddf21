package unnamed;

import com.dorvevel.networking.model.request.account.ConfirmNoWorkOverAccountApplicationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmNoWorkOverAccountResponseHandler extends JsonResponseHandler {

    final NoWorkOverAccountService.NoWorkOverAccountCallback callback;

    final NoWorkOverAccountService service;

    public ConfirmNoWorkOverAccountResponseHandler(NoWorkOverAccountService service, NoWorkOverAccountService.NoWorkOverAccountCallback noWorkOverAccountCallback) {
        this.service = service;
        this.callback = noWorkOverAccountCallback;
    }

    /**
     * Handles the confirm response as an update. The transaction id and both new dates are read
     * from the same ConfirmNoWorkOverAccountApplicationResponse.
     */
    @Override
    public final void handleResponse(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        this.callback.onNoWorkOverAccountUpdated(((ConfirmNoWorkOverAccountApplicationResponse) compositionResponse.getResponse()).getTransactionId(), ((ConfirmNoWorkOverAccountApplicationResponse) compositionResponse.getResponse()).getNewValorDate(), ((ConfirmNoWorkOverAccountApplicationResponse) compositionResponse.getResponse()).getNewValueDate());
        // onAfterRequest runs after the result callback, the reverse of the create handler. The
        // view updates while the waiting state is still on.
        this.callback.onAfterRequest();
    }
}
