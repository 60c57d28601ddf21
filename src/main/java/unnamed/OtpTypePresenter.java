/*
 * Loads activation details for a MessageView through one ActivationInfoService: the OTP type
 * becomes the view's active state, and the branch phone number is shown as a message. Both loads
 * wrap the request in the waiting dialog and pass errors to handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class OtpTypePresenter extends BasePresenter {
    ActivationInfoService service = new ActivationInfoService();
    MessageView view;

    public OtpTypePresenter(MessageView view2) {
        super(view2);
        view = view2;
    }

    public final void loadOtpType() {
        service.getOtpType(new OtpTypeCallback() {
            @Override
            public void onSuccess(boolean soft) {
                // soft is the response's isSoftOtpUser value, so a soft-OTP user makes the view
                // active.
                view.setActive(soft);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // Errors must be INGError instances, because any other type fails this cast.
                handleError((INGError) error);
            }
        });
    }

    public final void loadBranchPhoneNumber() {
        service.getBranchPhoneNumber(new ActivationInfoService.PhoneNumberCallback() {
            @Override
            public void onPhoneNumber(String message) {
                view.showMessage(message);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            // Same cast as in loadOtpType, so a non-INGError error throws here too.
            @Override
            public void onResponseError(Object error) {
                handleError((INGError) error);
            }
        });
    }
}
