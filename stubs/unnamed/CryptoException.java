/*
 * Stand-in for the contactless-payment SDK's crypto failure (its card engine's core is not in the
 * first commit and no registry serves it): a checked exception carrying the message.
 */
package unnamed;

public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
