/*
 * Unwraps the reply to an EFT-to-credit-card execute call into onExecuteEftToCreditCardSuccess.
 * There is no onFail override, so error "34335" gets no special handling here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;

public final class ExecuteEftToCreditCardCallback extends ResponseCallback {
    final EftTransferListener listener;

    ExecuteEftToCreditCardCallback(EftTransferListener eftTransferListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = eftTransferListener;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast, and the two null checks on the wrapper and its inner response, must all pass
        // before the listener is called.
        CompositionResponse compositionResponse = (CompositionResponse) result;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        EftTransferListener eftTransferListener = this.listener;
        Object response = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(response, "response.response");
        eftTransferListener.onExecuteEftToCreditCardSuccess((ExecuteEftToCreditCardResponse) response);
    }
}
