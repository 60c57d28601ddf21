/*
 * Passes the MTV debt-list request's steps to the presenter's view: the waiting dialog is shown
 * before the request and dismissed after it, the loaded list is handed over, and errors go to the
 * presenter's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;

public final class PresenterMtvDebtListCallback implements MtvDebtListCallback {

	final PaymentPresenter presenter;

	public PresenterMtvDebtListCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onMtvDebts(GetMtvDebtListResponse response) {
		// queryMtvDebts calls this after onAfterRequest, so the dialog is already gone.
		presenter.view.onMtvDebtsLoaded(response);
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
