/*
 * Login presenter for PIN activation, built with false as the second LoginPresenter argument.
 * refreshSession is overridden to call AuthRepository.removeXId.
 */
package unnamed;

public final class PinActivationPresenter extends LoginPresenter {

    public PinActivationPresenter(PhoneNumberView phoneNumberView) {
        super(phoneNumberView, false);
    }

    @Override
    public final void refreshSession() {
        // The listener ignores every hook, so no dialog is shown and any failure passes silently.
        new AuthRepository().removeXId(new RequestListener() {

            @Override
            public final void onAfterRequest() {
            }

            @Override
            public final void onBeforeRequest() {
            }

            @Override
            public final void onResponseError(Object error) {
            }
        });
    }
}
