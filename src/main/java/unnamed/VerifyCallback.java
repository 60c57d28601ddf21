/*
 * Receives the result buffer that a Verifier produces.
 */
package unnamed;

public interface VerifyCallback {
    void onVerified(McbpBuffer result);
}
