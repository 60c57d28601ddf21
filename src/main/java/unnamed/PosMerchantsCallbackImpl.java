/*
 * Shows POS merchants on the product presenter's view and reports failures tagged ERROR_POS.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.pos.GetPosMerchantsResponse;

class PosMerchantsCallbackImpl implements PosMerchantService.PosMerchantListCallback {
    final ProductPresenter presenter;

    public PosMerchantsCallbackImpl(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPosMerchants(GetPosMerchantsResponse posMerchants) {
        presenter.view.showPosMerchants(posMerchants);
    }

    @Override
    public void onResponseError(Object object) {
        // The error object is cast directly instead of being parsed from a VolleyError, so the
        // caller must supply the already parsed error type, as LoanListCallbackImpl also expects.
        INGError error = (INGError) object;
        error.setExtra("ERROR_POS");
        presenter.view.onError(error);
    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public void onBeforeRequest() {

    }
}
