/*
 * Delivers one frame contract to a ContractListener. Success unwraps the CompositionResponse
 * payload and passes it to onFrameContract. Failure runs the superclass onFail, then calls
 * onAfterRequest and onError on the listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class FrameContractCallback extends ResponseCallback {
    final CorporateLoanRepository.ContractListener listener;

    public FrameContractCallback(CorporateLoanRepository.ContractListener contractListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = contractListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        // The parameter is reused for the payload, and the next check throws if it is null.
        object = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        this.listener.onFrameContract((FrameContract)object);
    }

    @Override
    public final void onFail(INGError error) {
        // The superclass handling runs before the listener is told. The repository passes this
        // same listener as the request listener too.
        super.onFail(error);
        this.listener.onAfterRequest();
        this.listener.onError(error);
    }
}
