/*
 * Delivers the result of ContractRepository.approveContract. onSuccess throws on a null
 * CompositionResponse; otherwise it passes the EmptyResponse from getResponse() to
 * onEmptyResponse. The constructor's second argument goes to the ResponseCallback base as a
 * RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class EmptyResponseCallback extends ResponseCallback<CompositionResponse<EmptyResponse>> {
    final ContractRepository.EmptyResponseListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<EmptyResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onEmptyResponse(response.getResponse());
    }

    EmptyResponseCallback(@NotNull ContractRepository.EmptyResponseListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
