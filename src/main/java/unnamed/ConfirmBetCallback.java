/*
 * Completes BetPaymentController.confirmBetPayment: on success it checks the reply for null,
 * unwraps the ConfirmBetPaymentResponse and hands it to onBetConfirmed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.ConfirmBetPaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import unnamed.BetPaymentController.BetConfirmListener;

public final class ConfirmBetCallback extends ResponseCallback {

    final BetConfirmListener listener;

    /**
     * Package-private, so only code in this package, such as the controller, creates it; the
     * second argument goes to the base class.
     */
    ConfirmBetCallback(BetConfirmListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        ConfirmBetPaymentResponse paymentResponse = (ConfirmBetPaymentResponse) response.getResponse();
        listener.onBetConfirmed(paymentResponse);
    }
}
