/*
 * Task callbacks that make sure the app has an RNS registration, then run either MPA
 * initialization or a card-state check. onStop records the repository's init state, and onReset
 * acts on that record, so it relies on onStop having run first.
 */
package unnamed;

public final class RegistrationCallback implements TaskCallbacks {
    final CardManager manager;
    final MpaCallback mpaCallback;
    private ServiceInitState state;

    public RegistrationCallback(CardManager cardManager, MpaCallback callback) {
        manager = cardManager;
        mpaCallback = callback;
    }

    @Override
    public final void onStart() {
        // A null id and an empty id both trigger registration. The null test runs first, so
        // length() is never called on null.
        if (manager.rnsService.getRegistrationId() == null || manager.rnsService.getRegistrationId().length() == 0) {
            manager.rnsService.registerApplication();
        }
    }

    @Override
    public final void onStop() {
        state = manager.cardProvider.manager.getState();
    }

    @Override
    public final void onReset() {
        if (state == ServiceInitState.UNINITIALIZED) {
            mpaCallback.initializeMpa();
        } else {
            mpaCallback.checkCardState();
        }
    }
}
