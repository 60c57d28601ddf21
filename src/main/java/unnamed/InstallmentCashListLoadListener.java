package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.ConfirmInstallmentCashResponse;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

/**
 * Installment-cash listener tied to a view passed in, not to the presenter's view. Confirm and
 * done events are ignored.
 */
public final class InstallmentCashListLoadListener implements CardTransactionApi.InstallmentCashCallback {
    final CardTransactionsPresenter presenter;
    final CardTransactionsPresenter.InstallmentCashView view;

    public InstallmentCashListLoadListener(CardTransactionsPresenter presenter, CardTransactionsPresenter.InstallmentCashView view) {
        super();
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void onInstallmentCashListLoaded(GetInstallmentCashListResponse responsePayload) {
        // A null view is tolerated only here. The waiting-dialog calls below have no such check
        // and dereference it directly.
        if (this.view != null) {
            this.view.onInstallmentCashListLoaded(responsePayload);
        }
    }

    @Override
    public final void onInstallmentCashConfirmed(ConfirmInstallmentCashResponse responsePayload) {}

    @Override
    public final void onInstallmentCashDone() {}

    @Override
    public final void onBeforeRequest() {
        this.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        // Errors still go through the presenter's handleError, not the bound view.
        this.presenter.handleError((VolleyError) error);
    }
}
