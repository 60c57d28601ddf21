/*
 * Starts logout by passing itself as the LogoutCallback to a LogoutService it creates, and calls
 * the DoneView's onDone when logout succeeds.
 */
package unnamed;

public final class LogoutPresenter extends BasePresenter implements LogoutCallback {
    private DoneView view;
    private LogoutService service;

    public LogoutPresenter(DoneView view) {
        super(view);
        this.view = view;
        this.service = new LogoutService();
    }

    public final void logout() {
        this.service.logout(this);
    }

    @Override
    public final void onLogoutSuccess() {
        this.view.onDone();
    }
}
