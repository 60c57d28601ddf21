/*
 * Forwards the loan response from this request to the product presenter's view through
 * showLoanListDetail. A failed request becomes a parsed error tagged ERROR_LOAN. The request phase
 * hooks are empty.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

class CorpLoanCallbackImpl implements CorpLoanRequestCallback {
    final ProductPresenter presenter;

    public CorpLoanCallbackImpl(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoanDetailsReceived(GetLoanListResponse loanDetailsResponse) {
        presenter.view.showLoanListDetail(loanDetailsResponse);
    }

    @Override
    public void onResponseError(Object object) {
        // LoanListCallbackImpl uses the same ERROR_LOAN tag, so the view sees both failures under
        // one tag.
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("ERROR_LOAN");
        presenter.view.onError(error);
    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public void onBeforeRequest() {

    }
}
