/*
 * Listener receiving whether a contract was accepted, on top of RequestListener events.
 */
package unnamed;

public interface ContractAcceptedListener extends RequestListener {
    void onContractAccepted(boolean isAccepted);
}
