/*
 * Has the same success path as ContractCallback: it unwraps the CompositionResponse envelope and
 * hands the payload to ContractListener.onReceiveContract, while failures get the inherited
 * ResponseCallback behaviour.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public final class ContractCallbackAlt extends ResponseCallback {

    final OnboardingApi.ContractListener listener;

    public ContractCallbackAlt(OnboardingApi.ContractListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        // getResponse() is cast to ContractResponse without a type check.
        listener.onReceiveContract((ContractResponse) response.getResponse());
    }
}
