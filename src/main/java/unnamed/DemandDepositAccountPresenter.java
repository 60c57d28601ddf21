/*
 * Presents the demand deposit opening step on a DemandDepositConfirmView. openAccount hands
 * DemandDepositAccountOpener a callback that shows the waiting dialog before the request and hides
 * it after. On success it shows the confirm response, and it passes errors to the inherited
 * handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.account.ConfirmOpenDemandDepositAccountResponse;

public final class DemandDepositAccountPresenter extends BasePresenter {
    DemandDepositConfirmView demandDepositConfirmView;
    private Currency currency;
    private DemandDepositAccountOpener demandDepositAccountOpener;
    /**
     * Passed to submitDemandAccount as openAction, so it must be 1 or 2 for a request to be sent.
     */
    private int productCode;

    public DemandDepositAccountPresenter(DemandDepositConfirmView demandDepositConfirmView, Currency currency,
            int productCode) {
        super(demandDepositConfirmView);
        this.demandDepositConfirmView = demandDepositConfirmView;
        demandDepositAccountOpener = new DemandDepositAccountOpener();
        this.currency = currency;
        this.productCode = productCode;
    }

    public final void openAccount(int action, String approvalResources) {
        // The arguments are positional: productCode becomes openAction, and action becomes the
        // request's transactionId.
        demandDepositAccountOpener.submitDemandAccount(new DemandDepositConfirmCallback() {
            @Override
            public final void onBeforeRequest() {
                demandDepositConfirmView.showWaitingDialog();
            }

            @Override
            public final void onDemandDepositConfirmed(
                    ConfirmOpenDemandDepositAccountResponse confirmOpenDemandDepositAccountResponse) {
                demandDepositConfirmView
                        .showDemandDepositConfirm(confirmOpenDemandDepositAccountResponse);
            }

            @Override
            public final void onAfterRequest() {
                demandDepositConfirmView.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object object) {
                // The error object is cast to INGError, so any other type throws
                // ClassCastException.
                DemandDepositAccountPresenter.this.handleError((INGError) object);
            }
        }, currency, this.productCode, action, approvalResources);
    }
}
