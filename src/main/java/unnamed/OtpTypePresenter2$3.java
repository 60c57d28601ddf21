package unnamed;

public final class OtpTypePresenter2$3
    implements OtpTypeCallback
{

    final OtpTypePresenter2 this$0;

    public final void onSuccess(boolean isSoftOtpUser)
    {
        this$0.view.showSoftOtpUser(isSoftOtpUser);
    }

    public final void onBeforeRequest()
    {
        this$0.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        this$0.view.dismissWaitingDialog();
    }

    /**
     * A failed lookup is shown as a user without soft OTP. The error never reaches handleError.
     */
    public final void onResponseError(Object obj)
    {
        this$0.view.showSoftOtpUser(false);
    }

    public OtpTypePresenter2$3(OtpTypePresenter2 presenter)
    {
        this$0 = presenter;
    }
}
