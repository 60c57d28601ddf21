/*
 * Stand-in for the contactless-payment SDK's default crypto engine (see CryptoEngine).
 */
package unnamed;

public class DefaultCryptoEngine extends CryptoEngine {
}
