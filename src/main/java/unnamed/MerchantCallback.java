/*
 * Drives the top-merchants request for a CardStatementPresenter: a waiting dialog spans the
 * request, the merchant list goes to the view, and errors go to handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardStatementTopMerchantListResponse;

public final class MerchantCallback implements CreditCardTopMerchantsCallback {
    final CardStatementPresenter presenter;

    public MerchantCallback(CardStatementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCreditCardTopMerchants(GetCreditCardStatementTopMerchantListResponse getCreditCardStatementTopMerchantListResponse) {
        presenter.view.onTopMerchantsLoaded(getCreditCardStatementTopMerchantListResponse);
    }

    @Override
    public final void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object volleyError) {
        // Dismissing here as well covers an error reported without onAfterRequest;
        // MerchantErrorListener calls both hooks, so on that path the dialog is dismissed twice.
        presenter.view.dismissWaitingDialog();
        presenter.handleError((VolleyError) volleyError);
    }
}
