/*
 * Relays the server's answer to a debit-card transfer confirmation. The constructor gives the
 * request listener to ResponseCallback and keeps the confirmation listener and request. onSuccess
 * unwraps the CompositionResponse payload and hands it, with that request, to
 * onIntTrxDebitCardConfirmed; TransferOrderService.confirmIntTrxToDebitCard enqueues this class.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse;

public final class ConfirmDebitCardCallback extends ResponseCallback {
    final IntTrxDebitCardConfirmCallback callback;
    /**
     * Handed back beside the payload so the listener sees the request it confirmed.
     */
    final ConfirmIntTrxToDebitCardRequest request;

    ConfirmDebitCardCallback(final IntTrxDebitCardConfirmCallback listener, final ConfirmIntTrxToDebitCardRequest request, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        final CompositionResponse<ConfirmIntTrxToDebitCardResponse> serviceResponse = (CompositionResponse<ConfirmIntTrxToDebitCardResponse>) response;
        callback.onIntTrxDebitCardConfirmed(serviceResponse.getResponse(), request);
    }}
