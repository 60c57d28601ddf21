/*
 * Passes the MTV installment-list request's steps to the presenter's view: the waiting dialog is
 * shown and dismissed, the loaded list is handed over, and errors go to handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.GetMtvInstallmentListResponse;

public final class PresenterMtvInstallmentListCallback implements MtvInstallmentListCallback {

	final PaymentPresenter presenter;

	public PresenterMtvInstallmentListCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onMtvInstallments(GetMtvInstallmentListResponse response) {
		// queryMtvInstallments calls this before onAfterRequest, so the waiting dialog is still up
		// when the view receives the list.
		presenter.view.onMtvInstallmentsLoaded(response);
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
