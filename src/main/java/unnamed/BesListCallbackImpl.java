/*
 * Forwards the outcome of a BES list request to the product presenter's view. A received list goes
 * to showBesList, and a failure is converted from a Volley error, tagged and passed to the view's
 * onError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetBESListResponse;

class BesListCallbackImpl implements BesListCallback {
    final ProductPresenter presenter;

    public BesListCallbackImpl(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBesListReceived(GetBESListResponse bes) {
        presenter.view.showBesList(bes);
    }

    @Override
    public void onResponseError(Object object) {
        // The cast assumes the error handler passed a VolleyError, as BesListErrorHandler does.
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("onGetBESListError");
        presenter.view.onError(error);
    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public void onBeforeRequest() {

    }
}
