/*
 * Takes the reply to an EFT-to-credit-card confirm call and hands the
 * ConfirmEftToCreditCardResponse to the listener. Error code "34335" becomes a call to
 * onVerificationRequired, and every other failure takes the inherited path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;

public final class ConfirmEftToCreditCardCallback extends ResponseCallback {
    final EftTransferListener listener;

    ConfirmEftToCreditCardCallback(EftTransferListener eftTransferListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = eftTransferListener;
    }

    @Override
    public final void onSuccess(Object result) {
        // If the result is not a CompositionResponse, or it or its inner response is null, this
        // throws and the listener is never reached.
        CompositionResponse compositionResponse = (CompositionResponse) result;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        EftTransferListener eftTransferListener = this.listener;
        Object response = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(response, "response.response");
        eftTransferListener.onConfirmEftToCreditCardSuccess((ConfirmEftToCreditCardResponse) response);
    }

    @Override
    public final void onFail(INGError error) {
        // A null error skips the code comparison and falls through to ResponseCallback.onFail.
        if (error == null || !Intrinsics.areEqual((Object) error.getErrorCode(), (Object) "34335")) {
            super.onFail(error);
        } else {
            this.listener.onVerificationRequired();
        }
    }
}
