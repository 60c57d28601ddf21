/*
 * Reports a successful contract-acceptance call to the nested
 * OnboardingApi.ContractAcceptedListener. The response data is never read, and the flag passed on
 * is fixed when the callback is built.
 */
package unnamed;

public final class ContractAcceptedCallback extends ResponseCallback {

    final OnboardingApi.ContractAcceptedListener listener;

    final boolean accepted;

    public ContractAcceptedCallback(OnboardingApi.ContractAcceptedListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
        // Always reports the contract as accepted
        this.accepted = true;
    }

    @Override
    public void onSuccess(Object data) {
        listener.onContractAccepted(accepted);
    }
}
