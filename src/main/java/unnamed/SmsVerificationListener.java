/*
 * Callbacks for an entered OTP, an entered phone number, or a resend request.
 */
package unnamed;

public interface SmsVerificationListener extends BaseView {

  void onOtpEntered(String otp);

  void onPhoneNumberEntered(String phoneNumber);

  void onResendRequested();
}
