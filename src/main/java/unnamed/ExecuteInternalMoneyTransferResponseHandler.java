/*
 * Serves RegularTransferManager.executeInternalMoneyTransferToIbanOrderUpdate. It unwraps the
 * CompositionResponse and passes the ExecuteInternalMoneyTransferToIbanResponse payload to the
 * shared internal-transfer listener.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

public final class ExecuteInternalMoneyTransferResponseHandler extends ResponseCallback {

    final RegularTransferManager.InternalMoneyTransferListener listener;

    /**
     * Both parameters get the same listener from the manager, one as the typed receiver and one as
     * ResponseCallback's RequestListener.
     */
    public ExecuteInternalMoneyTransferResponseHandler(final RegularTransferManager.InternalMoneyTransferListener listener, final RequestListener requestListener) {

        super(requestListener);
        this.listener = listener;

    }

    @Override
    public final void onSuccess(Object result) {

        CompositionResponse internalMoneyTransferToIbanComposite = (CompositionResponse) result;

        final RegularTransferManager.InternalMoneyTransferListener internalMoneyTransferToIbanListener = this.listener;

        Object internalMoneyTransferToIbanResponse = internalMoneyTransferToIbanComposite.getResponse();

        // A payload of any other type makes this cast throw ClassCastException before the listener
        // is reached.
        ExecuteInternalMoneyTransferToIbanResponse executeInternalMoneyTransferToIbanResponse = (ExecuteInternalMoneyTransferToIbanResponse) internalMoneyTransferToIbanResponse;

        // Updates land in the same listener method as first-time executions.
        internalMoneyTransferToIbanListener.onExecuteInternalMoneyTransferToIban(executeInternalMoneyTransferToIbanResponse);

    }
}
