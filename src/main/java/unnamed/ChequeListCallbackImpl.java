/*
 * Forwards cheque list results to the product presenter's view. Its before and after hooks do
 * nothing, so no waiting indicator is shown. Failures are parsed from a Volley error and tagged
 * ERROR_CHEQUE.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.cheque.GetChequeListResponse;

class ChequeListCallbackImpl implements ProductRequests.ChequeListCallback {
    final ProductPresenter presenter;

    public ChequeListCallbackImpl(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChequeListReceived(GetChequeListResponse cheques) {
        presenter.view.showChequeList(cheques);
    }

    @Override
    public void onResponseError(Object object) {
        // Requires a VolleyError, which ChequeListErrorHandler supplies.
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("ERROR_CHEQUE");
        presenter.view.onError(error);
    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public void onBeforeRequest() {

    }
}
