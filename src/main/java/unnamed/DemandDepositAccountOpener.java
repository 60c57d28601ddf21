/*
 * Sends the confirm or execute step of opening a demand deposit account. submitDemandAccount
 * builds one request from currency and transactionId, signals onBeforeRequest, then enqueues the
 * call that openAction picks on the shared AccountService. Both steps report success through
 * onDemandDepositConfirmed. OpenAction holds the two step codes as plain ints.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.request.account.ConfirmOpenDemandDepositAccountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.ConfirmOpenDemandDepositAccountResponse;

public final class DemandDepositAccountOpener {
    /**
     * openAction picks the step and must equal OpenAction.confirm or OpenAction.execute. transactionId is put into the
     * request with the currency, and approvalResources is set as its approval resources.
     */
    public final void submitDemandAccount(DemandDepositConfirmCallback demandDepositConfirmCallback, Currency currency,
            int openAction, int transactionId, String approvalResources) {
        // One request object serves both steps, so confirm and execute send the same currency,
        // transactionId and approval resources.
        ConfirmOpenDemandDepositAccountRequest confirmOpenDemandDepositAccountRequest = new ConfirmOpenDemandDepositAccountRequest(
                currency, transactionId);
        confirmOpenDemandDepositAccountRequest.setApprovalResources(approvalResources);

        AccountService accountService = NetworkManager.getInstance().accountService;
        // onBeforeRequest is called before the switch, so it fires even when openAction matches neither
        // case and no request is sent.
        demandDepositConfirmCallback.onBeforeRequest();
        try {
            switch (openAction) {
            case 1: // OpenAction.confirm
                // The anonymous ResponseCallback gets the same callback as its listener, and its
                // success handler unwraps the CompositionResponse payload.
                accountService.demandAccountConfirm(confirmOpenDemandDepositAccountRequest)
                        .enqueue(new ResponseCallback(demandDepositConfirmCallback) {
                            @Override
                            public final void onSuccess(Object response) {
                                CompositionResponse compositionResponse = (CompositionResponse) response;
                                demandDepositConfirmCallback.onDemandDepositConfirmed(
                                        (ConfirmOpenDemandDepositAccountResponse) compositionResponse.getResponse());
                            }
                        });
                break;
            case 2: // OpenAction.execute
                // Same as the confirm branch except for the endpoint, and the execute response is
                // also cast to ConfirmOpenDemandDepositAccountResponse.
                accountService.demandAccountExecute(confirmOpenDemandDepositAccountRequest)
                        .enqueue(new ResponseCallback(demandDepositConfirmCallback) {
                            @Override
                            public final void onSuccess(Object response) {
                                CompositionResponse compositionResponse = (CompositionResponse) response;
                                demandDepositConfirmCallback.onDemandDepositConfirmed(
                                        (ConfirmOpenDemandDepositAccountResponse) compositionResponse.getResponse());
                            }
                        });
                break;
            }
        } catch (Exception e) {
            // Any exception from looking up the endpoint or enqueueing the call is printed and
            // swallowed, so it does not reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Int constants stand in for an enum: confirm is 1 and execute is 2, matching the switch cases
     * in submitDemandAccount.
     */
    public static final class OpenAction {
        public static final int confirm;
        public static final int execute;
        private static final int[] $VALUES;

        static {
            confirm = 1;
            execute = 2;
            int[] iArr = new int[] { confirm, execute };
            $VALUES = iArr;
        }

        public static int[] values() {
            // A copy is returned, so callers cannot change the stored array.
            return $VALUES.clone();
        }

        protected OpenAction() {
        }
    }
}
