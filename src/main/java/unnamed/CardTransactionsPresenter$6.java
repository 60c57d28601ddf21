package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.ConfirmInstallmentCashResponse;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

/**
 * Installment-cash listener tied to a view passed in, not to the presenter's view. Confirm and
 * done events are ignored.
 */
public final class CardTransactionsPresenter$6 implements CardTransactionApi.InstallmentCashCallback {
    final CardTransactionsPresenter this$0;
    final CardTransactionsPresenter.InstallmentCashView val$view;

    public CardTransactionsPresenter$6(CardTransactionsPresenter presenter, CardTransactionsPresenter.InstallmentCashView view) {
        super();
        this.this$0 = presenter;
        this.val$view = view;
    }

    @Override
    public final void onInstallmentCashListLoaded(GetInstallmentCashListResponse responsePayload) {
        // A null view is tolerated only here. The waiting-dialog calls below have no such check
        // and dereference it directly.
        if (this.val$view != null) {
            this.val$view.onInstallmentCashListLoaded(responsePayload);
        }
    }

    @Override
    public final void onInstallmentCashConfirmed(ConfirmInstallmentCashResponse responsePayload) {}

    @Override
    public final void onInstallmentCashDone() {}

    @Override
    public final void onBeforeRequest() {
        this.val$view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.val$view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        // Errors still go through the presenter's handleError, not the bound view.
        this.this$0.handleError((VolleyError) error);
    }
}
