/*
 * Unwraps a successful contract reply and passes the ContractResponse to the listener's
 * onReceiveContract, with the request-level listener handed to the base class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public final class ContractDetailCallback extends ResponseCallback {


    final OnboardingApi.ContractListener listener;

    public ContractDetailCallback(OnboardingApi.ContractListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A null reply throws at the check above; a payload of another type throws
        // ClassCastException here.
        ContractResponse contractResponse = (ContractResponse) response.getResponse();
        listener.onReceiveContract(contractResponse);
    }
}
