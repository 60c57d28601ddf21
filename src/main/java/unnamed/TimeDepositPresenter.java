/*
 * Sends one time deposit step for the account chosen when the presenter was created and shows the
 * result on the view. The account item, amount, maturity day and step number are fixed at
 * construction. Each execute call supplies the transaction id and approval resources, and the
 * service picks the confirm or execute call from the step number.
 */
package unnamed;

import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.account.TimeDepositAccountResponse;

public final class TimeDepositPresenter extends BasePresenter {

     TimeDepositView view;
    private TimeDepositService service;
    /**
     * Passed to the service as the step selector: TimeDepositStep.CONFIRM (1) or EXECUTE (2).
     */
    private int accountPosition;
    private AccountListItem accountItem;
    private String amount;
    private String maturityDay;

    public TimeDepositPresenter(final TimeDepositView view, final int accountPosition, final AccountListItem accountItem, final String amount, final String maturityDay) {
        super(view);
        this.view = view;
        service = new TimeDepositService();
        this.accountPosition = accountPosition;
        this.accountItem = accountItem;
        this.amount = amount;
        this.maturityDay = maturityDay;

    }

    public final void execute(final int transactionId, final String approvalResources) {
        service.execute(new TimeDepositCallback() {
            @Override
            public void onTimeDepositLoaded(TimeDepositAccountResponse response) {
                view.showTimeDeposit(response);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // Errors are cast to INGError before handling, unlike the hold-removal presenter,
                // which expects a VolleyError.
                handleError((INGError) error);
            }
        }, accountPosition, accountItem, amount, maturityDay, transactionId, approvalResources);
    }
}
