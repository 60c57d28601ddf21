package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ContractListener] [RequestListener] to call for result
 */
public final class ContractCallback extends ResponseCallback<CompositionResponse<ContractResponse>> {

    /**
     * The payload must be non-null; a missing one fails the check before onReceiveContract runs.
     */
    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ContractListener listener = this.listener;
        Object result = response.getResponse();
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        listener.onReceiveContract((ContractResponse) result);
    }

    final ContractListener listener;

    /**
     * The base class gets the RequestListener; this class calls only the contract listener.
     */
    public ContractCallback(ContractListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
