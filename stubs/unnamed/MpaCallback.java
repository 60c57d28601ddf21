/*
 * Stand-in for the contactless-payment SDK's wallet-app callback: the engine asks the app to
 * set up its wallet and to check its cards' state.
 */
package unnamed;

public interface MpaCallback {
    void initializeMpa();

    void checkCardState();
}
