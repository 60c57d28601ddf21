package unnamed;

public final class OtpTypeLoadListener
    implements OtpTypeCallback
{

    final NotificationSettingsPresenter presenter;

    public final void onSuccess(boolean isSoftOtpUser)
    {
        presenter.view.showSoftOtpUser(isSoftOtpUser);
    }

    public final void onBeforeRequest()
    {
        presenter.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        presenter.view.dismissWaitingDialog();
    }

    /**
     * A failed lookup is shown as a user without soft OTP. The error never reaches handleError.
     */
    public final void onResponseError(Object error)
    {
        presenter.view.showSoftOtpUser(false);
    }

    public OtpTypeLoadListener(NotificationSettingsPresenter presenter)
    {
        this.presenter = presenter;
    }
}
