/*
 * Unwraps the response of the call that RegularTransferManager.confirmEftToIbanOrder enqueues and
 * hands the ConfirmEftToIbanResponseRegular payload to the listener.
 */
package unnamed;

import com.dorvevel.networking.model.request.regular_transfer.ConfirmEftToIbanResponseRegular;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmEftToIbanResponseCallback extends ResponseCallback {

    final RegularTransferManager.ConfirmEftToIbanListener listener;

    public ConfirmEftToIbanResponseCallback(final RegularTransferManager.ConfirmEftToIbanListener listener, final RequestListener requestListener) {

        // The manager passes the typed listener here too, since ConfirmEftToIbanListener extends
        // RequestListener.
        super(requestListener);

        this.listener = listener;

    }

    @Override
    public final void onSuccess(Object result) {

        CompositionResponse response = (CompositionResponse) result;

        final RegularTransferManager.ConfirmEftToIbanListener eftListener = this.listener;

        Object payload = response.getResponse();

        // A payload of another type throws ClassCastException here, before the listener runs.
        eftListener.onConfirmEftToIbanRegular((ConfirmEftToIbanResponseRegular) payload);

    }
}
