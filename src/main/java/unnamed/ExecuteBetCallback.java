/*
 * Completes BetPaymentController.executeBetPayment: onSuccess checks the reply for null, unwraps
 * the ExecuteBetPaymentResponse and hands it whole to onBetExecuted.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.ExecuteBetPaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import unnamed.BetPaymentController.BetExecuteListener;

public final class ExecuteBetCallback extends ResponseCallback {

    final BetExecuteListener listener;

    ExecuteBetCallback(BetExecuteListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A payload of any other type throws ClassCastException here, so onBetExecuted is only
        // reached with the expected type.
        ExecuteBetPaymentResponse executeBetPaymentResponse = (ExecuteBetPaymentResponse) response.getResponse();
        listener.onBetExecuted(executeBetPaymentResponse);
    }
}
