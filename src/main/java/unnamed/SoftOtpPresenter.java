package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class SoftOtpPresenter extends BasePresenter {

    SoftOtpSubmitView view;
    public SoftOtpRepository softOtpService;

    public SoftOtpPresenter(SoftOtpSubmitView dismissCallback3) {
        super(dismissCallback3);
        this.view = dismissCallback3;
        this.softOtpService = new SoftOtpRepository();
    }

    /**
     * When interactive is false, no waiting dialog is shown and errors are dropped silently. Success still
     * dismisses the view.
     */
    public final void submitSoftOtp(final boolean interactive, String otp) {
        this.softOtpService.insertSoftOtp(otp, new MobilePinSoftOtpCallback() {

            @Override
            public final void onMobilePinInsertSoftOTP() {
                view.onDismissed();
            }

            @Override
            public final void onBeforeRequest() {
                if (interactive) {
                    view.showWaitingDialog();
                }
            }

            @Override
            public final void onAfterRequest() {
                if (interactive) {
                    view.dismissWaitingDialog();
                }
            }

            @Override
            public final void onResponseError(Object error) {
                if (interactive) {
                    // The error must be an INGError, or this cast throws ClassCastException.
                    handleError((INGError) error);
                }
            }
        });
    }

    /**
     * Cancels the soft OTP when activation is restarted from the waiting screen; its answer and
     * errors are ignored.
     */
    public final void deleteSoftOtp() {
        this.softOtpService.cancelSoftOtp(new EmptyRequestCallback(this));
    }
}
