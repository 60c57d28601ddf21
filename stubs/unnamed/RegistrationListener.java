/*
 * Stand-in for the contactless-payment SDK's listener of a wallet registration with the card
 * management server: told the activation it stored.
 */
package unnamed;

public interface RegistrationListener {
    void onActivated(Activation activation);
}
