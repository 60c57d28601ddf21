/*
 * Stand-in for the contactless-payment SDK's mobile-PIN cardholder verifier. Verifying the PIN
 * needs the card's keys, which only a provisioned device holds, so it never reports a result here.
 */
package unnamed;

public class MobilePinVerifier implements Verifier {
    @Override
    public void verify(McbpBuffer input, McbpBuffer data, VerifyCallback callback) {
    }
}
