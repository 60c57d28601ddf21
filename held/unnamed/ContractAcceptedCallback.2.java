/*
 * Reports a contract-acceptance reply to its listener without reading the payload: the flag given
 * at construction is echoed back on success.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class ContractAcceptedCallback extends ResponseCallback {

    final boolean accepted;
    final ContractAcceptedListener listener;

    ContractAcceptedCallback(ContractAcceptedListener listener, boolean accepted,
                             RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
        this.accepted = accepted;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        // Only this non-null check touches the reply; a null reply throws before the listener is
        // told anything.
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onContractAccepted(accepted);
    }
}
