/*
 * Reports a successful KVKK contract-acceptance call to the package-level
 * ContractAcceptedListener. It echoes back the accepted flag the request was sent with instead of
 * reading anything from the response.
 */
package unnamed;

public final class KvkkContractCallback extends ResponseCallback {

    final ContractAcceptedListener listener;

    final boolean accepted;

    KvkkContractCallback(ContractAcceptedListener listener, boolean accepted, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
        this.accepted = accepted;
    }

    @Override
    public void onSuccess(Object data) {
        listener.onContractAccepted(accepted);
    }
}
