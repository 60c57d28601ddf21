/*
 * Adapts a payment periods response for its listener. The RequestListener goes to the
 * ResponseCallback base, and on success the CompositionResponse payload is cast to
 * GetCorporateLoanPaymentPeriodsResponse and handed over whole; failures stay with the base.
 */
package unnamed;

import com.dorvevel.networking.model.request.loan.GetCorporateLoanPaymentPeriodsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class PaymentPeriodsCallback extends ResponseCallback {
    final CorporateLoanService.PaymentPeriodsListener listener;

    public PaymentPeriodsCallback(CorporateLoanService.PaymentPeriodsListener paymentPeriodsListener,
            RequestListener requestListener) {
        super(requestListener);
        this.listener = paymentPeriodsListener;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        CorporateLoanService.PaymentPeriodsListener paymentPeriodsListener = this.listener;
        Object response = compositionResponse.getResponse();
        // A payload of any other type makes this cast throw ClassCastException.
        paymentPeriodsListener.onPaymentPeriods((GetCorporateLoanPaymentPeriodsResponse) response);
    }
}
