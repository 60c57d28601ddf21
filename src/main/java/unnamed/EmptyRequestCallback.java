/*
 * Request listener with empty hooks. SoftOtpPresenter.deleteSoftOtp uses it, so the cancel request
 * shows no dialog and its errors are dropped.
 */
package unnamed;

public final class EmptyRequestCallback implements RequestListener {

    final SoftOtpPresenter presenter;

    public EmptyRequestCallback(SoftOtpPresenter softOtpPresenter) {
        this.presenter = softOtpPresenter;
    }

    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onBeforeRequest() {
    }

    @Override
    public final void onResponseError(Object error) {
    }
}
