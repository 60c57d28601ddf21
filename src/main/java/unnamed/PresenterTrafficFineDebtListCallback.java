/*
 * Passes the traffic-fine debt-list request's steps to the presenter's view: the waiting dialog is
 * shown and dismissed, the loaded list is handed over, and errors go to the presenter's
 * handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;

public final class PresenterTrafficFineDebtListCallback implements TrafficFineDebtListCallback {

	final PaymentPresenter presenter;

	public PresenterTrafficFineDebtListCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onTrafficFineDebts(GetTrafficFineDebtListResponse response) {
		// queryTrafficFineDebts calls this after onAfterRequest, so the waiting dialog is already
		// dismissed.
		presenter.view.onTrafficFineDebtsLoaded(response);
	}

	@Override
	public void onBeforeRequest() {
		presenter.view.showWaitingDialog();
	}

	@Override
	public void onAfterRequest() {
		presenter.view.dismissWaitingDialog();
	}

	@Override
	public void onResponseError(Object object) {
		presenter.handleError((VolleyError) object);
	}
}
