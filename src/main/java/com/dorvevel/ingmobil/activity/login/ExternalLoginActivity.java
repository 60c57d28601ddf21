/*
 * Shows a PIN or pattern screen that signs a user in before it runs the ExternalLoginAction passed
 * in the launching intent. onCreate stops with a dialog when crypto is not ready or the intent
 * marks an old widget; otherwise it builds three presenters. Six PIN digits, or a pattern of at
 * least eight cells, start pinPresenter's app version check, and callbacks such as proceedToHome
 * and showUpdateMessage's continue button then call performLogin. Server results come back through
 * the view callbacks, which show dialogs, reset the app and restart activation, open the password
 * change screen with request code 585, or launch the action. The static UserSession pattern flags
 * decide which input is shown and which secret is sent, and several methods both read and write
 * them.
 */
package com.dorvevel.ingmobil.activity.login;

import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragmentKt;

import unnamed.NetworkManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginChangePasswordActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.activation.LoginBaseRequest;
import com.dorvevel.networking.model.request.qr.QRLoginRequest;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.patternlock.PatternView;

import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.CryptoHelper;
import unnamed.DateFormatter;
import unnamed.EditTextWatcher;
import unnamed.ExternalLoginAction;
import unnamed.FavouriteTransactionLoginOption;
import unnamed.FeatureGate;
import unnamed.HelpLauncher;
import unnamed.ImageCallback;
import unnamed.ImageDisplayManager;
import unnamed.LoginCallback;
import unnamed.LoginPresenter;
import unnamed.AuthRepository;
import unnamed.LoginTcknInfo;
import unnamed.LoginUserInfo;
import unnamed.LoginWithUserCallback;
import unnamed.PatternLockHelper;
import unnamed.PhoneNumberView;
import unnamed.ProfilePicturePresenter;
import unnamed.QrLoginResponseCallback;
import unnamed.QrLoginOption;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import unnamed.ServiceLocator;
import unnamed.SessionStartLoginOption;
import unnamed.SmsVerificationListener;
import unnamed.UserSession;
import unnamed.VersionCheckPresenter;

public class ExternalLoginActivity extends BaseActivity implements View.OnClickListener, PhoneNumberView, SmsVerificationListener, BaseActivity.NetworkErrorListener, VersionCheckPresenter.VersionCheckView, PatternView.OnPatternListener {
    private final String tag = getClass().getCanonicalName();
    private TextView descriptionView;
    /**
     * Holds a ProfilePicturePresenter despite its name. It is only set in onCreate's normal
     * branch, so onResume checks it for null.
     */
    private ProfilePicturePresenter loginPresenter;
    /**
     * Stays null when onCreate shows the activation or old widget dialog. The login routes and the
     * PIN watcher test it before they do anything.
     */
    private LoginPresenter loginRequestPresenter;
    private boolean isOldWidget = false;
    private ImageView qrImageView;
    /**
     * Read from the "action" intent extra and may be null. Its subtype picks the QR login route,
     * and it is launched after a successful login or after a password change returns.
     */
    private ExternalLoginAction action;
    private PinView pinView;
    private TextView titleView;
    private ImageView backButton;
    private ImageView modeToggleImage;
    private LinearLayout infoLayout;

    private LinearLayout patternLayout, switchUserLayout, pinContainer;

    private PatternView patternView;
    /**
     * A VersionCheckPresenter, created together with loginRequestPresenter, so both are null or
     * both are set.
     */
    private VersionCheckPresenter pinPresenter;
    /**
     * Key of the last accepted pattern. It is not reset when the pattern view is cleared, and
     * performLogin sends it as the secret only while pattern login is active for a non-corporate
     * user.
     */
    private String patternCode;

    @Override
    public int getContentView() {
        return R.layout.activity_enter_pin;
    }

    @Override
    public void initViews() {
        infoLayout = (LinearLayout) findViewById(R.id.top);
        descriptionView = ((TextView) findViewById(R.id.scanBarcodeText));
        backButton = ((ImageView) findViewById(R.id.back));
        qrImageView = ((ImageView) findViewById(R.id.number_shown));
        pinView = ((PinView) findViewById(R.id.pinView));
        patternLayout = findViewById(R.id.patternLayout);
        switchUserLayout = findViewById(R.id.waysLayoutFocusableTouch);

        modeToggleImage = findViewById(R.id.eyeIcon);

        modeToggleImage = findViewById(R.id.eyeIcon);

        // Flips the stored trail visibility flag and redraws the eye icon and the pattern view's
        // stealth mode to match.
        modeToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                INGApplication.getInstance();
                INGApplication.getInstance();
                UserSession.setPatternLockTrailVisible(!UserSession.isPatternLockTrailVisible());
                updateToggleIcon();
            }
        });

        findViewById(R.id.usePasscodeText).setOnClickListener(this);
        switchUserLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.scanBarcodeInfo);


        backButton.setOnClickListener(this);
        pinView.setPinImage(R.layout.pin_image_selected);
        pinView.setPinWidth(25.0D);
        pinView.setPinHeight(25.0D);
        // Six pins, the same length the text watcher below waits for before it starts login.
        pinView.initPins(6, this.getLayoutInflater());
        pinView.setMinFilledLength(1);
        pinView.setHint(this.getString(R.string.enter_your_pin));
        pinView.setText("");
        pinView.requestPinFocus();
        // Once the text reaches 6 characters, the version check runs; its outcome leads on to
        // performLogin.
        pinView.getEditText().addTextChangedListener(new EditTextWatcher(new EditTextWatcher.TextCallback() {
            @Override
            public void onLengthReached() {
                // This tests loginRequestPresenter but calls pinPresenter. Both are assigned
                // together in onCreate, so the test guards either one.
                if (loginRequestPresenter != null) {
                    pinPresenter.checkAppVersion();
                }

            }

            @Override
            public void onTextUpdated(String text) {

            }
        }, 6));

        pinContainer = findViewById(R.id.pinContainer);
    }

    /**
     * Uses the action for both the window title and the on-screen title, and asks it for a summary
     * that depends on whether pattern login is on. When action is null the views keep their
     * previous text.
     */
    private void refreshHeader() {
        INGApplication.getInstance();
        boolean isPattern = UserSession.isPatternLockLoginActive();
        if (action != null) {
            String title = action.getTitle(this);
            CharSequence summary = action.getSummary(this, isPattern);
            setTitle(title);

            descriptionView.setText(summary);
            titleView.setText(title);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.content.Intent intent = getIntent();
        // An old widget launch is turned away below with a reactivation dialog that only closes
        // the screen.
        isOldWidget = intent.getBooleanExtra("IS_OLD_WIDGET", false);
        action = (ExternalLoginAction) intent.getSerializableExtra("action");

        // Without ready crypto no login can be built, so the user is sent to activation and this
        // screen finishes. The presenters stay null in this case.
        if (!getAppSession().isCryptoReady) {
            (new AlertDialog.Builder(this)).setTitle(getString(R.string.activation_required)).setMessage(getString(R.string.activation_expired_detail)).setPositiveButton(this.getString(R.string.okay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new android.content.Intent(ExternalLoginActivity.this, StartActivationActivity.class));
                    finish();
                }
            }).create().show();
        } else if (isOldWidget) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.activation_required)).setMessage(getString(R.string.qr_new_reactivate_detail)).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).create().show();

        } else {
            // The presenters and the header are only set up when neither blocking dialog is shown.
            loginPresenter = new ProfilePicturePresenter(this, INGApplication.getInstance().appSession, this);
            loginRequestPresenter = new LoginPresenter(this, false);
            pinPresenter = new VersionCheckPresenter(this, this);
            refreshHeader();
        }

        // Registered in every branch, so a network error always clears the current input through
        // onAddNumber.
        setNetWorkErrorListener(this);

        // patternView has to be assigned before updateInputMode runs, because that method ends in
        // updateToggleIcon, which sets the view's stealth mode.
        patternView = findViewById(R.id.patternView);
        patternView.setOnPatternListener(this);
        updateInputMode();
    }

    /**
     * Reloads the profile picture and header on every return to the screen, since pattern mode or
     * the session may have changed elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loginPresenter != null) {
            loginPresenter.showCurrentImage();
        }
        refreshHeader();

    }

    /**
     * Picks one login route: a QR action first, then a stored session id, then a stored phone
     * number. If none applies, nothing is sent. In every route the secret is the pattern key when
     * pattern login is active for a non-corporate user, and otherwise the typed PIN.
     */
    private void performLogin() {
        if (action instanceof QrLoginOption) {
            try {
                // The QR route uses the decrypted session as the user id, as the session route
                // below does.
                String userId = INGApplication.getInstance().appSession.decryptedSession;
                INGApplication.getInstance();
                // The secret is chosen the same way in all three routes: the pattern key for a
                // non-corporate user with pattern login on, otherwise the typed PIN.
                String pin = UserSession.isPatternLockLoginActive() && !isCorpUser() ? patternCode : pinView.getText().toString();
                LoginUserInfo loginUserInfo = new LoginUserInfo(userId, pin, true, true);
                if (loginRequestPresenter != null) {
                    LoginPresenter presenter = loginRequestPresenter;
                    // Tells the server whether the device supports NFC host card emulation.
                    boolean isNfcSupported = AmountFormatter2.hasNfcHce(this);
                    AuthRepository service = presenter.service;
                    LoginWithUserCallback callback = new LoginCallback(presenter);
                    try {
                        QRLoginRequest request = new QRLoginRequest();
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        AuthRepository.applyCustomerType(request);
                        DateFormatter.initialize();
                        // A time-based OTP from the crypt key and the current time in whole
                        // seconds, e.g. 5,000,999 ms gives 5,000. The same value keys the login
                        // type cipher and is also sent, encrypted, as the soft OTP.
                        String login = DateFormatter.generateTimeOtp(INGApplication.getInstance().crypt.getKey(), (System.currentTimeMillis() / 1000L));
                        String username = loginUserInfo.userId;
                        // Adds an "I" prefix unless the id already starts with i or I, e.g.
                        // "12345" becomes "I12345" and "i12345" is sent unchanged.
                        request.setUserId(!username.startsWith("i") && !username.startsWith("I") ? "I" + loginUserInfo.userId : username);
                        request.setRememberMeChecked(loginUserInfo.rememberMe);
                        request.setHasHceSupport(isNfcSupported);
                        String token = UserSession.getCipherSalt();
                        // This cipher, keyed by the OTP and the stored cipher salt, encrypts only
                        // the login type name. The PIN and the OTP are encrypted with the
                        // application crypt instead.
                        CryptoHelper crypto = new CryptoHelper(login, token);
                        INGApplication.getInstance();
                        // WITH_PATTERN is sent only when the pattern flag is on and the session is
                        // valid, otherwise NO_PIN. This test does not look at isCorpUser, while
                        // the secret choice above does.
                        if (UserSession.isPatternLockLoginActive() && INGApplication.getInstance().appSession.isSessionValid) {
                            String encrypted = crypto.encrypt(LoginBaseRequest.LoginType.WITH_PATTERN.getCurrentType());
                            request.setLoginType(LoginBaseRequest.LoginType.WITH_PATTERN, encrypted, login);
                        } else {
                            String encrypted = crypto.encrypt(LoginBaseRequest.LoginType.NO_PIN.getCurrentType());
                            request.setLoginType(LoginBaseRequest.LoginType.NO_PIN, encrypted, login);
                        }
                        request.setPin(INGApplication.getInstance().crypt.encrypt(loginUserInfo.pin));
                        request.setSoftOtp(INGApplication.getInstance().crypt.encrypt(login));
                        // Called before the request is queued. The catch below calls
                        // onAfterRequest so that a build failure still closes what onBeforeRequest
                        // opened.
                        callback.onBeforeRequest();
                        // The request runs asynchronously; QrLoginResponseCallback gets the
                        // repository and the callback in both of its callback slots.
                        NetworkManager.getInstance().activationService.qrLogin(request).enqueue(new QrLoginResponseCallback(service, callback, callback));
                    } catch (Exception exception) {
                        callback.onAfterRequest();
                    }
                }

            } catch (Exception exception) {
                // Any failure while gathering the inputs only dismisses the progress dialog; no
                // error is shown.
                dismissProgressDialog();
                new StringBuilder("loginWithUser exception: ").append(exception.toString());
            }

        } else if (getAppSession().decryptedSession != null) {
            try {
                String userId = INGApplication.getInstance().appSession.decryptedSession;
                INGApplication.getInstance();
                String pin = UserSession.isPatternLockLoginActive() && !isCorpUser() ? patternCode : pinView.getText().toString();
                LoginUserInfo loginUserInfo = new LoginUserInfo(userId, pin, true, true);
                if (loginRequestPresenter != null) {
                    boolean isNfcSupported = AmountFormatter2.hasNfcHce(this);
                    // The presenter does the request; its outcome returns through the view
                    // callbacks in this class.
                    loginRequestPresenter.loginWithCredentials(loginUserInfo, isNfcSupported);
                }

            } catch (Exception exception) {
                dismissProgressDialog();
                new StringBuilder("loginWithUser exception: ").append(exception.toString());
            }
        } else if (getAppSession().decryptedPhone != null) {
            try {
                String phoneNumber = INGApplication.getInstance().appSession.decryptedPhone;
                INGApplication.getInstance();
                String pin = UserSession.isPatternLockLoginActive() && !isCorpUser() ? patternCode : pinView.getText().toString();
                LoginTcknInfo loginTcknInfo = new LoginTcknInfo(phoneNumber, pin, true);
                if (loginRequestPresenter != null) {
                    boolean isNfcSupported = AmountFormatter2.hasNfcHce(this);
                    loginRequestPresenter.loginWithTckn(loginTcknInfo, isNfcSupported);
                }
            } catch (Exception exception) {
                dismissProgressDialog();
                new StringBuilder("loginWithTckn exception: ").append(exception.toString());
            }
        }

    }

    /**
     * Loads the image at the given URL into qrImageView. The prepare and failure callbacks do
     * nothing, so a failed load leaves the previous image in place.
     */
    @Override
    public final void onPhoneNumberEntered(String imageUrl) {
        ImageDisplayManager.getInstance().loadWithCallback(imageUrl, null, new ImageCallback() {
            @Override
            public final void onBitmapLoaded(Bitmap bitmap) {
                qrImageView.setImageBitmap(bitmap);
            }

            @Override
            public final void onPrepare() {
            }

            @Override
            public final void onLoadFailed() {
            }
        });
    }


    @Override
    public final void showOperator(String message) {
    }

    /**
     * Reset wipes the app state; retry only clears the current PIN or pattern so the user can try
     * again.
     */
    @Override
    public final void showCountry(String message) {
        createAlertDialog(this.getString(R.string.warning), message, this.getString(R.string.reset), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                INGApplication.getInstance().appSession.resetAppState(ExternalLoginActivity.this);
            }
        }, this.getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAddNumber();
                dialog.dismiss();
            }
        }, false).show();
    }

    @Override
    public final void showErrorMessage2(String message) {
        // The input is cleared before the dialog, so the user starts again from empty after
        // closing it.
        onAddNumber();
        FeatureGate featureGate = FeatureGate.INSTANCE;
        FeatureGate.showConfirmDialog((BaseActivity) this, message, (DialogInterface.OnClickListener) null);
    }

    /**
     * Acknowledging resets the app state and restarts activation as the only task.
     */
    @Override
    public final void showExtension(String message) {
        this.createAlertDialog(this.getString(R.string.warning), message, this.getString(R.string.okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                INGApplication.getInstance().appSession.resetAppState(ExternalLoginActivity.this);
                android.content.Intent intent = new android.content.Intent(ExternalLoginActivity.this, StartActivationActivity.class);
                // The two flags are distinct single bits, so adding them gives the same value as
                // OR-ing them; the back stack is cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, false).show();
    }

    /**
     * The user may go on past the update notice. performLogin reads the PIN into a string before
     * onAddNumber clears the field, so swapping these calls would send an empty PIN on the PIN
     * path.
     */
    @Override
    public final void showUpdateMessage(String message) {
        FeatureGate featureGate = FeatureGate.INSTANCE;
        FeatureGate.showContinueDialog(message, this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                performLogin();
                onAddNumber();
            }
        });
    }

    /**
     * Straight to login when no notice has to be shown first.
     */
    @Override
    public final void proceedToHome() {
        performLogin();
    }


    /**
     * Same reset and activation restart as showExtension.
     */
    @Override
    public final void showMessage2(String message) {
        this.createAlertDialog(this.getString(R.string.warning), message, this.getString(R.string.okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                INGApplication.getInstance().appSession.resetAppState(ExternalLoginActivity.this);
                android.content.Intent intent = new android.content.Intent(ExternalLoginActivity.this, StartActivationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, false).show();
    }

    /**
     * Same reset and activation restart as showExtension.
     */
    @Override
    public final void showDescription(String message) {
        this.createAlertDialog(this.getString(R.string.warning), message, this.getString(R.string.okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                INGApplication.getInstance().appSession.resetAppState(ExternalLoginActivity.this);
                android.content.Intent intent = new android.content.Intent(ExternalLoginActivity.this, StartActivationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, false).show();
    }

    /**
     * Only a QR action uses the payload: it is stored on the action, which is then launched. Any
     * other action ignores this call.
     */
    @Override
    public final void showTitle(String payload) {
        if (action instanceof QrLoginOption) {
            QrLoginOption qrOption = (QrLoginOption) action;
            qrOption.qrPayload = payload;
            qrOption.launch(this);
        }
    }

    /**
     * Turns pattern login off, both its status and its active flag, and switches the screen back
     * to PIN entry.
     */
    @Override
    public final void onSelectNumber() {
        PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.No);
        INGApplication.getInstance();
        UserSession.setPatternLockLoginActive(false);
        updateInputMode();
    }

    @Override
    public final void onDeleteNumber() {
    }

    /**
     * Clears whichever input the pattern flag points at, so a retry starts from an empty PIN or
     * pattern.
     */
    @Override
    public final void onAddNumber() {
        INGApplication.getInstance();
        if (UserSession.isPatternLockLoginActive()) {
            patternView.clearPattern();

        } else {
            pinView.setText("");
        }
    }

    /**
     * Stores the token as the session token, and as the QR payload for QR actions, before opening
     * the password change screen. The extra tells that screen whether the login came from QR.
     */
    @Override
    public final void showNumber(String sessionToken) {
        if (action instanceof QrLoginOption) {
            ((QrLoginOption) action).qrPayload = sessionToken;
        }

        INGApplication.getInstance().appSession.setSessionToken(sessionToken);
        Intent intent = new Intent(this, LoginChangePasswordActivity.class);
        intent.putExtra("ARG_PARAM_FROM_QR", action instanceof QrLoginOption);
        startActivityForResult(intent, 585);
    }

    /**
     * For request 585 the action is launched whatever the result code is, e.g. a cancelled
     * password change still runs the action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 585) {
            if (action != null)
                action.launch(ExternalLoginActivity.this);
        }
    }

    @Override
    public final void showCode(String message) {
        // A phone number may be embedded in the message between ## markers
        String alternateNumber = "";
        // Matches one or more back-to-back ##digits## groups. "Call ##123## now" gives the number
        // "123" and the message "Call 123 now"; "##12####34##" gives "1234".
        Matcher matcher = Pattern.compile("(?:##\\d+##)+").matcher(message);
        if (matcher.find()) {
            // Only the first match is used as the number, but every ## marker is removed from the
            // shown text. With no match the number stays empty.
            alternateNumber = matcher.group(0).replaceAll("##", "");
            message = message.replaceAll("##", "");
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String finalAlternateNumber = alternateNumber;
        builder.setTitle(R.string.warning).setMessage(message)
                .setPositiveButton(this.getString(R.string.call_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The helper gets the number plus warning texts to use when dialing is not
                        // possible.
                        AmountFormatter2.dialPhoneOrShowDialog(ExternalLoginActivity.this, finalAlternateNumber, ExternalLoginActivity.this.getString(R.string.warning), ExternalLoginActivity.this.getString(R.string.not_allowed_to_perform_this_action), ExternalLoginActivity.this.getString(R.string.okay));
                    }
                }).setNegativeButton(this.getString(R.string.okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        builder.show();
    }

    @Override
    public final void onConfirmNumber() {
        if (action != null) {
            action.launch(this);
        }
        AdobeTracker.trackEvent("login", AdobeTracker.TrackingType.Firebase);
        NewChatFragmentKt.destroyBubbleAndStopChat(false);
    }

    /**
     * Same marker extraction and call dialog as showCode, applied to the status text.
     */
    @Override
    public final void showStatus(String statusText) {
        // A phone number may be embedded in the message between ## markers
        String alternateNumber = "";
        // The regex is compiled again on every call, the same as in showCode and showLabel.
        Matcher matcher = Pattern.compile("(?:##\\d+##)+").matcher(statusText);
        if (matcher.find()) {
            alternateNumber = matcher.group(0).replaceAll("##", "");
            statusText = statusText.replaceAll("##", "");
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String finalAlternateNumber = alternateNumber;
        builder.setTitle(R.string.warning).setMessage(statusText)
                .setPositiveButton(this.getString(R.string.call_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AmountFormatter2.dialPhoneOrShowDialog(ExternalLoginActivity.this, finalAlternateNumber, ExternalLoginActivity.this.getString(R.string.warning), ExternalLoginActivity.this.getString(R.string.not_allowed_to_perform_this_action), ExternalLoginActivity.this.getString(R.string.okay));
                    }
                }).setNegativeButton(this.getString(R.string.okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        builder.show();
    }

    /**
     * Same marker extraction and call dialog as showCode.
     */
    @Override
    public final void showLabel(String message) {
        // A phone number may be embedded in the message between ## markers
        String alternateNumber = "";
        Matcher matcher = Pattern.compile("(?:##\\d+##)+").matcher(message);
        if (matcher.find()) {
            alternateNumber = matcher.group(0).replaceAll("##", "");
            message = message.replaceAll("##", "");
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String finalAlternateNumber = alternateNumber;
        builder.setTitle(R.string.warning).setMessage(message)
                .setPositiveButton(this.getString(R.string.call_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AmountFormatter2.dialPhoneOrShowDialog(ExternalLoginActivity.this, finalAlternateNumber, ExternalLoginActivity.this.getString(R.string.warning), ExternalLoginActivity.this.getString(R.string.not_allowed_to_perform_this_action), ExternalLoginActivity.this.getString(R.string.okay));
                    }
                }).setNegativeButton(this.getString(R.string.okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        builder.show();
    }

    /**
     * Acknowledging turns pattern login off and switches to PIN entry. Unlike the other warnings
     * here, it passes true as the last argument.
     */
    @Override
    public final void showHint(String message) {
        this.createAlertDialog(this.getString(R.string.warning), message, this.getString(R.string.okay_i_got_it), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                INGApplication.getInstance();
                UserSession.setPatternLockLoginActive(false);
                updateInputMode();
            }
        }, true).show();
    }

    /**
     * Confirm ends the current session and restarts activation. The second button's listener is
     * empty.
     */
    @Override
    public final void showSummary(String message) {
        this.createAlertDialog(this.getString(R.string.warning), message, this.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The session is refreshed through the presenter before the app state is reset and
                // activation starts.
                loginRequestPresenter.refreshSession();
                dialog.dismiss();
                INGApplication.getInstance().appSession.resetAppState(ExternalLoginActivity.this);
                android.content.Intent intent = new android.content.Intent(getApplicationContext(), StartActivationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, this.getString(R.string.btn_activate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }, false).show();
    }

    /**
     * Offers the help screen or a dial prompt. No number is taken from the message here.
     */
    @Override
    public final void showType(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warning).setMessage(message).setPositiveButton(R.string.go_to_help, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HelpLauncher.openHelp(ExternalLoginActivity.this);
            }
        }).setNegativeButton(R.string.call_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AmountFormatter2.showDialPrompt(ExternalLoginActivity.this, ExternalLoginActivity.this.getString(R.string.warning), ExternalLoginActivity.this.getString(R.string.not_allowed_to_perform_this_action), ExternalLoginActivity.this.getString(R.string.okay));
            }
        }).create();
        builder.show();
    }

    /**
     * For a session start action the pattern status goes back to Initial before the password
     * change screen opens. Its result comes back through request code 585 like showNumber's.
     */
    @Override
    public final void onRefreshNumbers() {
        if (action instanceof SessionStartLoginOption) {
            getAppSession();
            UserSession.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Initial);
        }
        Intent intent = new Intent(this, LoginChangePasswordActivity.class);
        intent.putExtra("ARG_PARAM_FROM_FAVOURITE", action instanceof FavouriteTransactionLoginOption);
        startActivityForResult(intent, 585);
    }

    @Override
    public final void showPhoneNumbers(List<PhoneNumber> phoneNumbers, int selectedIndex) {
    }

    /**
     * Back closes the screen. The switch row turns pattern login on, and the passcode text turns
     * it off; each then redraws the input mode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.back) {
            if (id == R.id.waysLayoutFocusableTouch) {
                INGApplication.getInstance();
                UserSession.setPatternLockLoginActive(true);
                updateInputMode();
            } else if (id == R.id.usePasscodeText) {
                INGApplication.getInstance();
                UserSession.setPatternLockLoginActive(false);
                updateInputMode();
            }
        } else {
            finish();
        }
    }

    /**
     * Pattern entry is shown only when the flag is on and the user is not corporate, so a
     * corporate user with the flag on still sees the PIN. The pin container is 25 dp tall in
     * pattern mode and 65 dp in PIN mode.
     */
    private void updateInputMode() {
        INGApplication.getInstance();
        if (UserSession.isPatternLockLoginActive() && !isCorpUser()) {
            patternLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the PIN view's space in the layout.
            pinView.setVisibility(View.INVISIBLE);
            switchUserLayout.setVisibility(View.GONE);
            pinContainer.getLayoutParams().height = AmountFormatter2.dpToPx(25.0);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            AmountFormatter2.hideKeyboard(pinView);
        } else {
            pinView.setVisibility(View.VISIBLE);
            patternLayout.setVisibility(View.INVISIBLE);
            pinContainer.getLayoutParams().height = AmountFormatter2.dpToPx(65.0);

            INGApplication.getInstance();
            // The link to switch to pattern entry appears only when the pattern lock status is
            // Yes.
            if (UserSession.getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Yes) {
                switchUserLayout.setVisibility(View.VISIBLE);
            } else {
                switchUserLayout.setVisibility(View.GONE);

            }


            // The keyboard is shown for PIN entry and hidden for pattern entry, with pan resizing
            // in both modes.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            AmountFormatter2.showKeyboardFor(this);

        }
        // Focus goes to the PIN field in both modes; the header and eye icon are then redrawn for
        // the new mode.
        pinView.requestPinFocus();
        refreshHeader();
        updateToggleIcon();
    }

    @Override public void onPatternStart() { }
    @Override public void onPatternCleared() { }
    @Override public void onPatternCellAdded(List<PatternView.Cell> cells) { }

    @Override
    public final void onPatternDetected(List<PatternView.Cell> cells) {
        // Fewer than eight cells is rejected: 7 cells clear the view and show a toast, while 8 or
        // more are turned into a key.
        if (cells.size() < 8) {
            patternView.clearPattern();
            Toast.makeText(ExternalLoginActivity.this, getString(R.string.minimumRowCount8), Toast.LENGTH_SHORT).show();
            return;
        }
        patternCode = PatternLockHelper.patternToKey(cells);
        if (pinPresenter != null) {
            // The same version check the PIN path starts; it is skipped when onCreate left the
            // presenters null.
            pinPresenter.checkAppVersion();
        }
        // The view is cleared after a key is taken, while patternCode keeps the key for
        // performLogin.
        patternView.clearPattern();
    }

    public final void onStartLoading() {
    }

    public final void onStopLoading() {
    }

    /**
     * A network error clears the current input so the user can enter it again.
     */
    @Override
    public final void onNetworkError() {
        onAddNumber();
    }

    @Override
    public final void onResendRequested() {
    }

    /**
     * Keeps the eye icon and the pattern view's stealth mode in line with the stored trail flag.
     */
    private void updateToggleIcon() {
        INGApplication.getInstance();
        // A hidden trail draws the pattern in stealth mode, so the drawn path is not shown.
        if (UserSession.isPatternLockTrailVisible()) {
            modeToggleImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_eye));
            patternView.setInStealthMode(false);
        } else {
            modeToggleImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.close_eye));
            patternView.setInStealthMode(true);
        }
    }

    @Override
    public final void onOtpEntered(String result) {
    }
}
