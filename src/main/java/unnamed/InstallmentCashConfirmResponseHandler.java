package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmInstallmentCashResponse;

/**
 * Confirmation handler. The inner cast happens after onAfterRequest, so a wrong response type
 * throws only once the waiting state has ended.
 */
public final class InstallmentCashConfirmResponseHandler extends JsonResponseHandler {
    final CardTransactionApi api;
    final CardTransactionApi.InstallmentCashCallback callback;

    public InstallmentCashConfirmResponseHandler(CardTransactionApi api, CardTransactionApi.InstallmentCashCallback installmentCashCallback) {
        super();
        this.api = api;
        this.callback = installmentCashCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        this.callback.onAfterRequest();
        this.callback.onInstallmentCashConfirmed((ConfirmInstallmentCashResponse) response.getResponse());
    }
}
