/*
 * Routes the result of a traffic-fine payment execution to the presenter's view, shows the waiting
 * dialog before the request and dismisses it afterwards, and sends errors to the presenter's
 * handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;

public final class TrafficFineExecuteCallback implements TrafficFinePaymentExecuteCallback {

	final PaymentPresenter presenter;

	public TrafficFineExecuteCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onTrafficFinePaymentExecuted(ExecuteTrafficFinePaymentResponse response) {
		// Unlike the MTV execute callback, no tracker event is recorded here.
		presenter.view.onTrafficFinePaymentExecuted(response);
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
		// The cast holds for errors from PaymentRequests, whose error listener passes a
		// VolleyError.
		presenter.handleError((VolleyError) object);
	}
}
