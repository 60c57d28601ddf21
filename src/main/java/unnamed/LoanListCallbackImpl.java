/*
 * Shows the loan list on the product presenter's view and reports failures tagged ERROR_LOAN.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

class LoanListCallbackImpl implements LoanListCallback {
    final ProductPresenter presenter;

    public LoanListCallbackImpl(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoanListReceived(GetLoanListResponse loans) {
        presenter.view.showLoanList(loans);
    }

    @Override
    public void onResponseError(Object object) {
        // The error object is cast directly rather than parsed from a VolleyError, so whatever
        // calls onResponseError must already pass the parsed error type.
        INGError error = (INGError) object;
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
