/*
 * Passes customer policy information to the product presenter's view. A failed request becomes a
 * parsed Volley error tagged ERROR_CUSTOMER_POLICY before the view's onError is called. The
 * request phase hooks do nothing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetCustomerPolicyInformationResponse;

class PolicyInfoCallbackImpl implements ProductRequests.PolicyInfoCallback{

    final ProductPresenter presenter;

    public PolicyInfoCallbackImpl(ProductPresenter productPresenter) {
        this.presenter = productPresenter;
    }

    @Override
    public void onPolicyInfoReceived(GetCustomerPolicyInformationResponse policies) {
        this.presenter.view.showPolicyInformation(policies);
    }

    @Override
    public void onResponseError(Object object) {
        // The argument must be a VolleyError, which PolicyInfoErrorHandler provides.
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("ERROR_CUSTOMER_POLICY");
        this.presenter.view.onError(error);
    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public void onBeforeRequest() {

    }
}
