/*
 * Completes ContractRepository.loadMissingContracts. onSuccess throws on a null
 * CompositionResponse; otherwise it hands the unwrapped GetMissingContractListResponse to
 * onMissingContractList. The constructor's second argument, which is the same listener in that
 * caller, goes to the ResponseCallback base as a RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.investment.GetMissingContractListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class MissingContractsCallback extends ResponseCallback<CompositionResponse<GetMissingContractListResponse>> {
    final ContractRepository.MissingContractsListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetMissingContractListResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onMissingContractList(response.getResponse());
    }

    MissingContractsCallback(@NotNull ContractRepository.MissingContractsListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
