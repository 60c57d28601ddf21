/*
 * Handles the result of RegularTransferManager.executeInternalMoneyTransferToAccountOrderUpdate.
 * It unwraps the CompositionResponse and delivers the ExecuteMoneyOrderToAccountResponse to the
 * listener.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

public final class ExecuteMoneyOrderToAccountResponseHandler extends ResponseCallback {

    final RegularTransferManager.InternalMoneyTransferListener listener;

    /**
     * The manager fills both parameters with one listener object.
     */
    public ExecuteMoneyOrderToAccountResponseHandler(final RegularTransferManager.InternalMoneyTransferListener listener, final RequestListener requestListener) {

        super(requestListener);
        this.listener = listener;

    }

    @Override
    public final void onSuccess(Object result) {

        CompositionResponse response = (CompositionResponse) result;

        final RegularTransferManager.InternalMoneyTransferListener transferListener = this.listener;

        Object payload = response.getResponse();

        // Updates and first-time executions both reach onExecuteMoneyOrderToAccount. A payload of
        // another type throws ClassCastException.
        transferListener.onExecuteMoneyOrderToAccount((ExecuteMoneyOrderToAccountResponse) payload);

    }
}
