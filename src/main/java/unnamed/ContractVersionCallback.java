/*
 * Turns a successful contract-version response into a payload-free onSuccess call on the
 * ContractTextCallback, ignoring the payload; the request listener is passed to the
 * ResponseCallback superclass.
 */
package unnamed;

public final class ContractVersionCallback extends ResponseCallback {
    final ApplicationContractService contractService;
    final ContractTextCallback callback;

    public ContractVersionCallback(ApplicationContractService contractService, RequestListener requestListener, ContractTextCallback callback) {
        super(requestListener);
        this.contractService = contractService;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        callback.onSuccess();
    }
}
