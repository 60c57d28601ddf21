/*
 * Drives the SMS one-time-password screens. Each public method hands SmsOtpService an anonymous
 * callback that shows the waiting dialog before the request, dismisses it afterwards, and moves
 * the ProfileFormView on when the request succeeds. Errors from every flow go to handleSmsError,
 * which turns them into an INGError and picks a view method by error code. On success,
 * validateActivationSms also fills the shared app session from the confirm response and persists
 * activation fields to shared preferences when the session has both ids. It then routes the view
 * by the session's isBackground flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ConfirmSmsOtpResponse;

import java.util.Arrays;
import java.util.List;

public final class SmsOtpPresenter extends BasePresenter {
    private static String EMPTY_TEXT = "";
    SmsOtpService service;
    ProfileFormView view;

    public SmsOtpPresenter(ProfileFormView profileFormView) {
        super(profileFormView);
        getDataFactory();
        this.service = (SmsOtpService) Instantiator.createInstance(SmsOtpService.class);
        this.view = profileFormView;
    }

    /**
     * Asks for the activation SMS: i and i2 go unchanged to SmsOtpService.sendSmsOtp, and success
     * only calls onSubmit, with no response data.
     */
    public final void sendActivationSms(int i, int i2) {
        this.service.sendSmsOtp(i, i2, new ActionCallback() {
            @Override
            public void onSuccess() {
                SmsOtpPresenter.this.view.onSubmit();
            }

            @Override
            public void onBeforeRequest() {
                SmsOtpPresenter.this.view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                SmsOtpPresenter.this.view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // Passing the activation_send_sms event name means handleSmsError also tracks the
                // error whenever it carries a message.
                SmsOtpPresenter.handleSmsError(SmsOtpPresenter.this, error, "activation_send_sms");
            }
        });
    }

    /**
     * Confirms the activation OTP; hasHceSupport reaches the request through the service's
     * isRequest parameter. On success, the session and storage are filled before any view
     * navigation happens.
     */
    public final void validateActivationSms(String smsOtp, boolean hasHceSupport) {
        this.service.validateSmsOtp(smsOtp, hasHceSupport, new SmsValidateCallback() {
            @Override
            public void onBeforeRequest() {
                // onSave runs before the dialog appears. Later, the error path calls onEdit, and
                // the success path calls onClear or onBack and then onNext.
                SmsOtpPresenter.this.view.onSave();
                SmsOtpPresenter.this.view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                SmsOtpPresenter.this.view.dismissWaitingDialog();
                INGApplication.getInstance().storage.removeKey(SmsOtpPresenter.EMPTY_TEXT);
            }

            @Override
            public void onResponseError(Object error) {
                // onEdit comes first, so whatever view method handleSmsError picks for the error
                // code runs after it.
                SmsOtpPresenter.this.view.onEdit();
                SmsOtpPresenter.handleSmsError(SmsOtpPresenter.this, error, "activation_send_sms");
            }

            // SmsOtpService calls this before it stores the response's xid, so the xid is not yet
            // stored while this runs, and an exception thrown here skips that store.
            @Override
            public void onSuccess(CompositionResponse<ConfirmSmsOtpResponse> compositionResponse) {
                // decryptedPhone holds the getTckn value, and the persistence block below writes
                // it encrypted under KEY_TCKN.
                INGApplication.getInstance().appSession.decryptedPhone = compositionResponse.getResponse().getTckn();
                // When isCorp is set, the session keeps its current auth level, and KEY_AUTH_LEVEL
                // below stores whichever level the session then holds.
                if (!INGApplication.getInstance().isCorp) {
                    UserSession userSession = INGApplication.getInstance().appSession;
                    userSession.setAuthLevel(AuthLevelTypeEnum.from(compositionResponse.getResponse().getAuthLevel()));
                }
                // Example: name A, second name null and surname B give "A  B" with two spaces,
                // because the empty fallback still sits between both separators. A null name or
                // surname is concatenated as the text null.
                INGApplication.getInstance().appSession.userName = compositionResponse.getResponse().getName() + " " + (compositionResponse.getResponse().getSecondName() == null ? SmsOtpPresenter.EMPTY_TEXT : compositionResponse.getResponse().getSecondName()) + " " + compositionResponse.getResponse().getSurname();
                INGApplication.getInstance().appSession.decryptedSession = compositionResponse.getResponse().getUserId();
                INGApplication.getInstance().appSession.setProfileImage(compositionResponse.getResponse().getImageModel());
                INGApplication.getInstance().appSession.isCryptoReady = true;
                INGApplication.getInstance().appSession.isWaiting = compositionResponse.getResponse().isMasakAuth();
                INGApplication.getInstance().appSession.isLocked = compositionResponse.getResponse().isUsaAuth();
                INGApplication.getInstance().appSession.failedAttempts = compositionResponse.getResponse().getCustomerType();
                // Cleared before the restricted pages are added below, so the list holds only this
                // response's pages, and it stays empty when getRestrictedPages returns null.
                INGApplication.getInstance().appSession.messages.clear();
                // Only a non-null xid that differs from EMPTY_TEXT marks the xid as updated.
                if (compositionResponse.getResponse().getXid() != null && !SmsOtpPresenter.EMPTY_TEXT.equals(compositionResponse.getResponse().getXid())) {
                    INGApplication.getInstance();
                    UserSession.markXidUpdated();
                }
                if (compositionResponse.getResponse().getRestrictedPages() != null) {
                    INGApplication.getInstance().appSession.messages.addAll(compositionResponse.getResponse().getRestrictedPages());
                }
                UserSession session = INGApplication.getInstance().appSession;
                // Persist the activation and encrypted user data once the device is activated
                if (!TextUtils.isEmpty(session.activationId) && !TextUtils.isEmpty(session.deviceId)) {
                    SharedPreferences.Editor editor = INGApplication.getInstance().storage.preferences.edit();
                    if (!TextUtils.isEmpty(session.activationId) && !TextUtils.isEmpty(session.deviceId)) {
                        // Any exception from building the cipher or encrypting is printed and
                        // swallowed. Values already put stay in the editor, later encrypted values
                        // are skipped, and the plain activation fields after the catch are still
                        // written.
                        try {
                            StringCipher cipher = new StringCipher(UserSession.getCipherKey(), UserSession.getCipherSalt());
                            // A null field is skipped rather than removed, so any value stored
                            // earlier under that key stays in place.
                            if (session.decryptedPhone != null) {
                                editor.putString("KEY_TCKN", cipher.encrypt(session.decryptedPhone));
                            }
                            if (session.decryptedSession != null) {
                                editor.putString("KEY_USER_CODE", cipher.encrypt(session.decryptedSession));
                            }
                            if (session.encryptedCustomerNo != null) {
                                // Keys pair with fields exactly as written here, not by their
                                // names: KEY_PHONE_NUMBER gets encryptedCustomerNo, and
                                // KEY_COUNTRY gets userName.
                                editor.putString("KEY_PHONE_NUMBER", cipher.encrypt(session.encryptedCustomerNo));
                            }
                            if (session.userName != null) {
                                editor.putString("KEY_COUNTRY", cipher.encrypt(session.userName));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The activation id and device id are stored unencrypted under
                        // ACTIVATION_ID and ACTIVATION_KEY, next to the session token and the
                        // activated flag.
                        editor.putString("ACTIVATION_ID", session.activationId);
                        editor.putString("ACTIVATION_KEY", session.deviceId);
                        editor.putBoolean("REMEMBER_ME", session.isEnabled());
                        editor.putString("SESSION_TOKEN", session.sessionToken);
                        editor.putBoolean("IS_ACTIVATED", true);
                        editor.putString("KEY_AUTH_LEVEL", session.getAuthLevel().getAuthLevelType());
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so reads made in this process after this call see the new
                    // values.
                    editor.apply();
                    INGApplication.getInstance().initCrypt();
                }
                // A separate editor resets EFT_TO_ACCOUNT_CONTRACT_TERMSOFUSE to false on every
                // successful validation, whether or not the activation block above ran.
                SharedPreferences.Editor edit = INGApplication.getInstance().storage.preferences.edit();
                edit.putBoolean("EFT_TO_ACCOUNT_CONTRACT_TERMSOFUSE", false);
                edit.apply();
                // If the header's response code equals an entry of
                // DO_NOT_INTERRUPT_LOGIN_ERROR_CODES, the header's response message becomes
                // chatBotToken. Any other code replaces an earlier token with EMPTY_TEXT.
                INGApplication.getInstance().appSession.chatBotToken = Arrays.asList(BasePresenter.DO_NOT_INTERRUPT_LOGIN_ERROR_CODES).contains(compositionResponse.getHeader().getResponseCode()) ? compositionResponse.getHeader().getResponseMessage() : SmsOtpPresenter.EMPTY_TEXT;
                // ActivationInfoService.getBranchPhoneNumber later sends this value, so the branch
                // phone lookup depends on this step having run.
                INGApplication.getInstance().appSession.loginAttempts = compositionResponse.getResponse().getMainBranchCode();
                // Exactly one of onBack or onClear runs, chosen by isBackground. onNext follows in
                // both cases, after all session and storage updates.
                if (INGApplication.getInstance().appSession.isBackground) {
                    SmsOtpPresenter.this.view.onBack();
                } else {
                    SmsOtpPresenter.this.view.onClear();
                }
                SmsOtpPresenter.this.view.onNext();
            }
        });
    }

    /**
     * Validates the SMS OTP together with the limits list in one request; success calls onClear
     * and then onNext.
     */
    public final void updateLimitsBySms(String smsOtp, List<TransactionLimitModel> limits) {
        this.service.validateLimitSmsOtp(smsOtp, limits, new ActionCallback() {
            @Override
            public void onSuccess() {
                SmsOtpPresenter.this.view.onClear();
                SmsOtpPresenter.this.view.onNext();
            }

            @Override
            public void onBeforeRequest() {
                SmsOtpPresenter.this.view.onSave();
                SmsOtpPresenter.this.view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                SmsOtpPresenter.this.view.dismissWaitingDialog();
                INGApplication.getInstance().storage.removeKey(SmsOtpPresenter.EMPTY_TEXT);
            }

            @Override
            public void onResponseError(Object error) {
                SmsOtpPresenter.this.view.onEdit();
                // The error is passed as is, since handleSmsError accepts both INGError and
                // VolleyError.
                SmsOtpPresenter.handleSmsError(SmsOtpPresenter.this, error, "activation_send_sms");
            }
        });
    }

    public final void sendTransactionSms(int i, int i2) {
        this.service.sendTransactionSmsOtp(i, i2, new ActionCallback() {
            @Override
            public void onSuccess() {
                SmsOtpPresenter.this.view.onSubmit();
            }

            @Override
            public void onBeforeRequest() {
                SmsOtpPresenter.this.view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                SmsOtpPresenter.this.view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                SmsOtpPresenter.handleSmsError(SmsOtpPresenter.this, error, "activation_send_sms");
            }
        });
    }

    /**
     * The three ints go unchanged to sendTransactionAuthSmsOtp, which swaps the first two when it
     * builds its request; success calls onSubmit.
     */
    public final void sendTransactionAuthSms(int i, int i2, int i3) {
        this.service.sendTransactionAuthSmsOtp(i, i2, i3, new ActionCallback() {
            @Override
            public void onSuccess() {
                SmsOtpPresenter.this.view.onSubmit();
            }

            @Override
            public void onBeforeRequest() {
                SmsOtpPresenter.this.view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                SmsOtpPresenter.this.view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // Passed as is, as in updateLimitsBySms.
                SmsOtpPresenter.handleSmsError(SmsOtpPresenter.this, error, "activation_send_sms");
            }
        });
    }

    /**
     * Confirms a transaction's SMS OTP; success calls onConfirmForm instead of onSubmit or onNext.
     */
    public final void confirmTransactionAuthSms(String smsOtp, long transactionId) {
        this.service.confirmTransactionAuthSmsOtp(smsOtp, transactionId, new ActionCallback() {
            @Override
            public void onSuccess() {
                SmsOtpPresenter.this.view.onConfirmForm();
            }

            @Override
            public void onBeforeRequest() {
                SmsOtpPresenter.this.view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                SmsOtpPresenter.this.view.dismissWaitingDialog();
                INGApplication.getInstance().storage.removeKey(SmsOtpPresenter.EMPTY_TEXT);
            }

            @Override
            public void onResponseError(Object error) {
                SmsOtpPresenter.this.view.onEdit();
                // With a null event name, handleSmsError still updates the view but tracks nothing
                // for this flow.
                SmsOtpPresenter.handleSmsError(SmsOtpPresenter.this, error, null);
            }
        });
    }

    // Shows the matching error on the view and, when an event name is given, reports it to analytics
    static void handleSmsError(SmsOtpPresenter presenter, Object error, String eventName) {
        INGError ingError;
        // error must be an INGError or a VolleyError, because anything else fails the cast to
        // VolleyError.
        if (error instanceof INGError) {
            ingError = (INGError) error;
        } else {
            // parseError turns the VolleyError into the INGError whose code and message are used
            // below.
            ingError = parseError((VolleyError) error);
        }
        String message = ingError.getMessage();
        // Switching on a String throws NullPointerException when the error code is null. Each
        // listed code calls one field-specific view method with the message, except the one that
        // calls onCancelEdit without it. Every other code goes to onError with the whole error.
        switch (ingError.getErrorCode()) {
            case "293255":
                presenter.view.showNameError(message);
                break;
            case "33043":
                presenter.view.showPhoneError(message);
                break;
            case "202086":
                presenter.view.onCancelEdit();
                break;
            case "34723":
                presenter.view.showEmailError(message);
                break;
            case "34914":
                presenter.view.showAddressError(message);
                break;
            default:
                presenter.view.onError(ingError);
                break;
        }
        // Tracking comes after the view update and applies to matched and unmatched codes alike,
        // but only when both eventName and the message are non-null.
        if (eventName != null && message != null) {
            AdobeTracker.trackMessageEvent(eventName, message, ingError.getErrorCode());
        }
    }
}
