/*
 * Receives the result of the confirm-EFT-to-IBAN order update that
 * RegularTransferManager.confirmEftToIbanOrderUpdate enqueues. It unwraps the CompositionResponse
 * and passes the ConfirmEftToIbanResponseRegular payload to the listener's
 * onConfirmEftToIbanRegular.
 */
package unnamed;

import com.dorvevel.networking.model.request.regular_transfer.ConfirmEftToIbanResponseRegular;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmEftToIbanRegularResponseHandler extends ResponseCallback {

    final RegularTransferManager.ConfirmEftToIbanListener listener;

    public ConfirmEftToIbanRegularResponseHandler(RegularTransferManager.ConfirmEftToIbanListener listener, RequestListener requestListener) {
        // The RequestListener goes to ResponseCallback. The manager passes the same listener
        // object here.
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse completeResponse = (CompositionResponse) result;
        RegularTransferManager.ConfirmEftToIbanListener confirmEftListener = listener;
        Object typedResponse = completeResponse.getResponse();
        // A payload of any other type makes this cast throw ClassCastException, and then the
        // listener is not called.
        ConfirmEftToIbanResponseRegular toIbanResponse = (ConfirmEftToIbanResponseRegular) typedResponse;
        confirmEftListener.onConfirmEftToIbanRegular(toIbanResponse);
    }

}
