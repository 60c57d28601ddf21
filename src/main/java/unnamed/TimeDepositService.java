/*
 * Builds a time deposit request from the chosen account, the entered amount and maturity day, the
 * transaction id and the approval resources. It then sends the request through the network
 * manager's account service. The step number decides whether it goes to the confirm call or the
 * execute call, and a ResponseCallback wrapping the caller's callback hands back the typed
 * response.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.account.TimeDepositAccountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.TimeDepositAccountResponse;

public final class TimeDepositService
{
    public final void execute(final TimeDepositCallback callback, final int accountPosition, final AccountListItem accountItem, final String amount, final String maturityDay, final int transactionId, final String approvalResources)
    {
        final TimeDepositAccountRequest accountRequest = new TimeDepositAccountRequest();
        final Amount createdAmount = new Amount();
        // Every dot is removed before parsing, so "1.500" becomes 1500.0; a string that is still
        // not a number throws NumberFormatException before onBeforeRequest runs.
        createdAmount.setValue(Double.parseDouble(amount.replace(".", "")));

        createdAmount.setCurrency(accountItem.getAccount().getCurrency());
        accountRequest.setAmount(createdAmount);
        accountRequest.setMaturityDay(maturityDay);

        // A new Account is filled field by field from the chosen one, so only these seven fields
        // go into the request.
        final Account source = new Account();
        source.setCurrency(accountItem.getAccount().getCurrency());
        source.setBranch(accountItem.getAccount().getBranch());
        source.setNumber(accountItem.getAccount().getNumber());
        source.setType(accountItem.getAccount().getType());
        source.setOrder(accountItem.getAccount().getOrder());
        source.setCategory(accountItem.getAccount().getCategory());
        source.setIban(accountItem.getAccount().getIban());
        accountRequest.setSourceAccount(source);

        accountRequest.setTransactionId(transactionId);
        accountRequest.setApprovalResources(approvalResources);

        final AccountService accountService = NetworkManager.getInstance().accountService;

        // Called before the switch, so it runs even when the step matches neither case.
        callback.onBeforeRequest();

        final ResponseCallback responseCallback = new ResponseCallback<CompositionResponse>(callback) {
            @Override
            public void onSuccess(final CompositionResponse response) {
                // The composite response is cast to the time deposit type before it reaches the
                // callback.
                callback.onTimeDepositLoaded((TimeDepositAccountResponse) response.getResponse());
            }
        };

        // Any value other than CONFIRM or EXECUTE sends no request.
        switch (accountPosition) {
            case TimeDepositStep.CONFIRM: {
                accountService.timeAccountConfirm(accountRequest).enqueue(responseCallback);
            }
            break;

            case TimeDepositStep.EXECUTE: {
                accountService.timeAccountExecute(accountRequest).enqueue(responseCallback);
            }
            break;
        }
    }



    /**
     * Steps of the time deposit flow, kept as int constants.
     */
    public static final class TimeDepositStep {
        public static final int CONFIRM = 1;
        public static final int EXECUTE = 2;
        private static final int[] VALUES = new int[]{CONFIRM, EXECUTE};

        /**
         * Returns a copy, so callers cannot change the stored array.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        /**
         * The protected constructor allows instances only from the same package or from
         * subclasses.
         */
        protected TimeDepositStep() {
        }
    }
}
