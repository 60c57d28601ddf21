package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

/**
 * This handles results the same way as ContractDetailCallback. Both pass the ContractResponse to
 * onReceiveContract, so a shared listener cannot tell which request answered.
 */
public final class ContractCallback extends ResponseCallback {


    final ContractListener listener;

    public ContractCallback(ContractListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        ContractResponse contractResponse = (ContractResponse) response.getResponse();
        listener.onReceiveContract(contractResponse);
    }
}
