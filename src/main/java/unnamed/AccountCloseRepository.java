/*
 * Sends the three account-closing requests (listing reasons, confirming and executing) and unwraps
 * each successful CompositionResponse for the matching callback. The close type given at
 * construction picks the endpoint for every request, so one instance serves a single account kind.
 * Confirming yields a transaction id that executeClose takes back along with the approval
 * resources. Each method calls the callback's onBeforeRequest before enqueueing and hands the same
 * callback to the ResponseCallback base.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.CloseAccountType;
import com.dorvevel.networking.model.request.account.CloseAccountRequest;
import com.dorvevel.networking.model.request.account.ExecuteCloseAccountRequest;
import com.dorvevel.networking.model.request.account.GetAccountClosingReasonRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.CloseAccountResponse;
import com.dorvevel.networking.model.response.account.ExecuteCloseAccountResponse;
import com.dorvevel.networking.model.response.account.GetAccountClosingReasonResponse;

public final class AccountCloseRepository {
    /**
     * Taken from the NetworkManager singleton once at construction; only fetchClosingReasons uses
     * it.
     */
    AccountService service;

    CloseAccountType closeType;

    public AccountCloseRepository(CloseAccountType type) {
        this.closeType = type;
        service = NetworkManager.getInstance().accountService;
    }

    public final void fetchClosingReasons(final ClosingReasonsCallback callback) {
        new GetAccountClosingReasonRequest().setHeader(
            INGApplication.getInstance().appSession.requestHeader);

        // The success path casts the wrapped response to the reasons response and passes on only
        // its reason list.
        ResponseCallback cb = new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                callback.onClosingReasons(
                        ((GetAccountClosingReasonResponse) ((CompositionResponse) response).getResponse()).getAccountClosingReasonList());
            }
        };

        callback.onBeforeRequest();

        // DEMAND and ORANGE share the demand reasons endpoint and DEPOSIT has its own; any other
        // type enqueues nothing.
        if (closeType == CloseAccountType.DEMAND
                || closeType == CloseAccountType.ORANGE)
            service.getDemandAccountClosingReason().enqueue(cb);
        else if (closeType == CloseAccountType.DEPOSIT) {
            service.getDepositAccountClosingReason().enqueue(cb);
        }
    }

    /**
     * The reason text is sent as the closing reason; on success only the transaction id is passed
     * on, for use in executeClose.
     */
    public final void confirmClose(Account account, Account toAccount, String closingReasonDescription,
                                    final ConfirmCloseCallback callback) {
        CloseAccountRequest request = new CloseAccountRequest();
        request.setAccount(account);
        request.setToAccount(toAccount);
        request.setClosingReason(closingReasonDescription);

        ResponseCallback cb = new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                callback.onTransactionId(
                        ((CloseAccountResponse) ((CompositionResponse) response).getResponse()).getTransactionId());
            }
        };

        // Looked up again from the singleton instead of read from the field.
        AccountService accountService = NetworkManager.getInstance().accountService;

        callback.onBeforeRequest();

        // Unlike the reasons lookup, each of the three close types has its own confirm endpoint.
        if (closeType == CloseAccountType.DEMAND)
            accountService.confirmCloseDemandAccount(request).enqueue(cb);
        else if (closeType == CloseAccountType.DEPOSIT) {
            accountService.confirmCloseDepositAccount(request).enqueue(cb);
        } else if (closeType == CloseAccountType.ORANGE) {
            accountService.confirmCloseOrangeAccount(request).enqueue(cb);
        }
    }

    /**
     * Repeats the confirm request's fields and adds the transaction id from confirmClose and the
     * completion paper as approval resources; the whole typed response reaches the listener.
     */
    public final void executeClose(int transactionId, Account account, Account toAccount,
                                    String closingReasonDescription, String completionPaper,
                                    final ExecuteCloseCallback listener) {
        ExecuteCloseAccountRequest request = new ExecuteCloseAccountRequest();
        request.setAccount(account);
        request.setToAccount(toAccount);
        request.setClosingReason(closingReasonDescription);
        request.setTransactionId(transactionId);
        request.setApprovalResources(completionPaper);

        ResponseCallback cb =
                new ResponseCallback(listener) {
                    @Override
                    public final void onSuccess(Object response) {
                        listener.onCloseExecuted((ExecuteCloseAccountResponse) ((CompositionResponse) response).getResponse());
                    }
                };

        // The listener is told before the service lookup and the enqueue.
        listener.onBeforeRequest();
        AccountService accountService = NetworkManager.getInstance().accountService;

        if (closeType == CloseAccountType.DEMAND) {
            accountService.executeCloseDemandAccount(request).enqueue(cb);
        } else if (closeType == CloseAccountType.DEPOSIT) {
            accountService.executeCloseDepositAccount(request).enqueue(cb);
        } else if (closeType == CloseAccountType.ORANGE) {
            accountService.executeCloseOrangeAccount(request).enqueue(cb);
        }
    }
}
