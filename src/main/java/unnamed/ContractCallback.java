/*
 * Unwraps the CompositionResponse of a contract call and hands its ContractResponse payload to the
 * ContractListener; failures get the inherited ResponseCallback handling.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public final class ContractCallback extends ResponseCallback {

    final OnboardingApi.ContractListener listener;

    public ContractCallback(OnboardingApi.ContractListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        // A payload of another type throws ClassCastException here, inside the success path.
        listener.onReceiveContract((ContractResponse) response.getResponse());
    }
}
