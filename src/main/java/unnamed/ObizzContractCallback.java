/*
 * Reports the result of posting contract approvals to a ContractListener. On success the payload
 * reaches onObizzContractApplied; on failure the error reaches onError after onAfterRequest. It
 * shares ContractListener with FrameContractCallback, so onError serves both requests.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.corporateloan.ApplyObizzContractResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ObizzContractCallback extends ResponseCallback {
    final CorporateLoanRepository.ContractListener listener;

    public ObizzContractCallback(CorporateLoanRepository.ContractListener contractListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = contractListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        // Throws on a null response, and the check after getResponse throws on a null payload.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        object = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        this.listener.onObizzContractApplied((ApplyObizzContractResponse)object);
    }

    @Override
    public final void onFail(INGError error) {
        // The superclass onFail runs first, then the listener is told.
        super.onFail(error);
        this.listener.onAfterRequest();
        this.listener.onError(error);
    }
}
