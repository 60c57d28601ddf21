/*
 * Routes the result of RegularTransferManager.confirmInternalMoneyTransferToIbanOrder to the
 * listener's onConfirmInternalMoneyTransferToIban after it unwraps the CompositionResponse.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;

public final class ConfirmInternalMoneyTransferResponseCallback extends ResponseCallback {

    final RegularTransferManager.InternalMoneyTransferListener listener;

    /**
     * Both arguments receive the same object from the manager, since InternalMoneyTransferListener
     * extends RequestListener.
     */
    public ConfirmInternalMoneyTransferResponseCallback(final RegularTransferManager.InternalMoneyTransferListener listener, final RequestListener requestListener) {

        super(requestListener);
        this.listener = listener;

    }

    @Override
    public final void onSuccess(Object result) {

        CompositionResponse response = (CompositionResponse) result;

        final RegularTransferManager.InternalMoneyTransferListener transferListener = this.listener;

        Object payload = response.getResponse();

        // For this request, only this callback of the listener's four fires. A payload of another
        // type throws ClassCastException at the cast.
        transferListener.onConfirmInternalMoneyTransferToIban((ConfirmInternalMoneyTransferToIbanResponse) payload);

    }
}
