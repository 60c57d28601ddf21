/*
 * Routes the result of a traffic-fine payment confirmation to the presenter's view, shows the
 * waiting dialog before the request and dismisses it afterwards, and sends errors to the
 * presenter's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;

public final class TrafficFineConfirmCallback implements TrafficFinePaymentConfirmCallback {

	final PaymentPresenter presenter;

	public TrafficFineConfirmCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onTrafficFinePaymentConfirmed(ConfirmTrafficFinePaymentResponse response) {
		// Unlike the MTV confirm callback, no tracker event is recorded here.
		presenter.view.onTrafficFinePaymentConfirmed(response);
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
