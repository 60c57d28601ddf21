/*
 * Listener told the identity number once identity validation succeeds.
 */
package unnamed;

public interface IdentityValidatedListener extends RequestListener {
    void onIdentityValidated(String identityNumber);
}
