/*
 * Shows a received fund list on the product presenter's view and reports failures as a parsed
 * Volley error tagged ERROR_FUND. It does no work before or after the request.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetFundListResponse;

class FundListCallbackImpl implements FundListCallback {
    final ProductPresenter presenter;

    public FundListCallbackImpl(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFundListReceived(GetFundListResponse fund) {
        presenter.view.showFundList(fund);
    }

    @Override
    public void onResponseError(Object object) {
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("ERROR_FUND");
        presenter.view.onError(error);
    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public void onBeforeRequest() {

    }
}
