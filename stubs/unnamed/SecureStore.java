/*
 * Stand-in for the contactless-payment SDK's secure store that the card managers are built with.
 */
package unnamed;

public interface SecureStore {
}
