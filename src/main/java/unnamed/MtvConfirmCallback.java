/*
 * Routes the result of an MTV payment confirmation to the presenter's view, shows the waiting
 * dialog before the request and dismisses it afterwards, and sends errors to the presenter's
 * handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;

public final class MtvConfirmCallback implements MtvPaymentConfirmCallback {

	final PaymentPresenter presenter;

	public MtvConfirmCallback(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onMtvPaymentConfirmed(ConfirmMtvPaymentResponse response) {
		presenter.view.onMtvPaymentConfirmed(response);
		// The event is recorded only after the view has been notified, so an exception in the
		// view's handler means the event is never recorded.
		AdobeTracker.trackEvent("payments_corporate_mtv_confirm");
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
		// The cast holds for errors from PaymentRequests, whose error listener always passes a
		// VolleyError.
		presenter.handleError((VolleyError) object);
	}
}
