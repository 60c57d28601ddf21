/*
 * Runs a phone verification step: it takes the candidate phone numbers, shows a selection list or
 * a phone input field when needed, has a presenter or an onboarding service send an SMS code,
 * swaps in a PIN entry child fragment and then validates the entered code. Navigation is a small
 * state machine. transitionTo replaces the child fragment in R.id.phoneSmsList, updates the status
 * text, notifies the host listener and records currentState, while handleCurrentState runs the
 * forward action for whatever state is recorded. otpType chooses the send and validate calls:
 * null, "LIMIT", "OTP_TYPE_TRANSACTION" or "otpTypeObizz", and the last of these branches again on
 * the session's application type. The host activity must implement PhoneSmsCallback. For the obizz
 * branch, token and pin are supplied through setters, and flowId and corporateLoanFlowStatus are
 * read back after validation.
 */
package com.dorvevel.ingmobil.activity.activation.fragments;

import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.fragments.LimitUpdateSuccessActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginChangePasswordActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardPresenter;
import com.dorvevel.ingmobil.activity.map.MapActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;
import com.dorvevel.networking.model.request.eorange.ValidateOnboardingSmsOtpResponse;
import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.AnimationListener;
import unnamed.AuthInvokerHolder;
import unnamed.UserRoleView;
import unnamed.BaseFragment;
import unnamed.DashboardEntry;
import unnamed.ErrorLogger;
import unnamed.LocationHelper;
import unnamed.ObizzFlowNavigator;
import unnamed.OnboardingApi;
import unnamed.OnboardingFlowController;
import unnamed.OtpSentListener;
import unnamed.OtpValidatedListener;
import unnamed.PhoneInputFragment;
import unnamed.PhoneSelectionFragment;
import unnamed.PhoneSmsCallback;
import unnamed.PinInputFragment;
import unnamed.ProfileFormView;
import unnamed.QuickPosApi;
import unnamed.SmsCodeCallback;
import unnamed.SmsOtpPresenter;
import unnamed.StepCallback;
import unnamed.UserRolePresenter;

/**
 * This fragment lets the user pick a phone number, sends an SMS one-time password to it and validates the
 * entered code.
 */
public class PhoneSmsFragment extends BaseFragment implements SmsCodeCallback {
    /**
     * Replaced by a new instance each time a PIN screen is created in transitionTo. The presenter
     * view callbacks use its timer without a null check, so they assume a PIN screen has already
     * been shown.
     */
    public PinInputFragment pinFragment;
    /**
     * Set by onPhoneNumbersReceived. A selection list is built from it only when it holds more
     * than one number.
     */
    public List<PhoneNumber> phoneNumbers;
    /**
     * Receives the back and forward clicks of the section buttons. It is used only when
     * sectionButtonsVisible is true, so it has to be set before the view is created.
     */
    public StepCallback sectionListener;
    /**
     * Rebuilt on every send in handleCurrentState and on every submit in submitPin, each time with
     * view callbacks that suit that step.
     */
    private SmsOtpPresenter presenter;
    private GifImageView loadingImage;
    /**
     * Created in onViewCreated only when isAuthorized() is true. Most state changes start, stop or
     * seek it without a null check.
     */
    public GifDrawable loadingAnimation;
    private TextView statusText;
    /**
     * Passed to newly created list and input fragments. It is set true only when the PIN screen
     * animates out for a resend, and it is reset to false once the next list or input fragment has
     * been created.
     */
    private boolean animatingTransition = false;
    /**
     * Holds the last state given to transitionTo, which assigns it after notifying the listener.
     * onPhoneNumbersReceived also overwrites it directly. handleCurrentState switches on it.
     */
    private PhoneSmsFragment.ScreenState currentState;
    private PhoneSmsCallback listener;
    /**
     * The number shown, masked, in the "SMS sent" status text. Taken from the single received
     * number, from the selection list, or from the host intent in the obizz flow.
     */
    private PhoneNumber selectedPhone;
    private PhoneInputFragment obizzFragment;
    private SectionButtonsView sectionButtons;
    /**
     * Read once in onViewCreated, so it must be set before the view is created to take effect.
     */
    public boolean sectionButtonsVisible = false;
    /**
     * Passed unchanged to every presenter send call. Nothing in this class changes it.
     */
    public int retryCount;
    /**
     * Set after a phone or address error so that onCancel ignores later resend requests. Cleared
     * each time the PIN state is entered.
     */
    private boolean resendBlocked = false;
    /**
     * True only for the duration of onPhoneNumbersReceived when it is called with animate false.
     * While set, transitions replace fragments and set the status text without animation.
     */
    private boolean suppressAnimation;
    /**
     * Index of the chosen number in phoneNumbers, passed to the presenter send calls instead of
     * the number itself.
     */
    private int selectedIndex;
    private PhoneSelectionFragment phoneSelectionFragment;
    private final QuickPosApi onboardingService;
    private final OnboardingApi eorangeService;
    /**
     * Supplied through setToken. It is read only by the obizz send and validate calls.
     */
    private String token;
    /**
     * Supplied through setPin. It is read only by the obizz validation calls, together with the
     * code typed into the PIN fragment.
     */
    private String pin;
    private final OnboardingFlowController corporateService;
    public String otpType;
    /**
     * The limits submitted with the code when otpType is "LIMIT".
     */
    public List<TransactionLimitModel> transactionLimits;
    /**
     * Cast to int when the transaction SMS is requested but passed as a long when it is confirmed.
     * Amounts beyond the int range keep only their low 32 bits in the first call.
     */
    public long transactionAmount;
    /**
     * Filled from the response of a successful obizz validation and read through getFlowId.
     */
    String flowId;
    /**
     * Set only by the Eorange validation branch. Unknown or missing statuses fall back to Start.
     */
    OBizzFlowStatusEnum corporateLoanFlowStatus;
    /**
     * When true, submitPin accepts the code without checking the PIN, and the back and clear
     * handlers skip their navigation.
     */
    public boolean corporateFlow;

    /**
     * States handled by transitionTo and handleCurrentState. SMS_VALIDATED has no case in either
     * switch, so entering it only notifies the listener and records the state.
     */
    public enum ScreenState {
        PHONE_INPUT,
        PHONE_SELECTION_STATE,
        VALIDATE_SMS_PIN_STATE,
        RESEND_SMS_STATE,
        RESEND_OBIZZ,
        SMS_VALIDATED
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_phone_sms;
    }

    /**
     * Constructor for PhoneSmsFragment
     */
    public PhoneSmsFragment() {
        // All three services are obtained from the data factory at construction time, before the
        // fragment is attached to any activity.
        this.eorangeService = getDataFactory().createInstance(OnboardingApi.class);
        this.corporateService = getDataFactory().createInstance(OnboardingFlowController.class);
        this.onboardingService = getDataFactory().createInstance(QuickPosApi.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // statusText and loadingAnimation are assigned only inside this branch. Later code uses
        // both without checks.
        if (isAuthorized()) {
            statusText = (TextView) view.findViewById(R.id.txt_status);
            loadingImage = (GifImageView) view.findViewById(R.id.animatedImage);
            try {
                // Loads the GIF from raw resources, rewinds it, seeks to 5 ms and pauses, so a
                // still frame is shown until a PIN screen starts playback.
                loadingAnimation = new GifDrawable(getResources(), R.raw.sms_loading);
                loadingImage.setImageDrawable(loadingAnimation);
                loadingAnimation.reset();
                loadingAnimation.seekTo(5);
                loadingAnimation.pause();
                AnimationListener playbackListener = new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                    }
                };
                loadingAnimation.addAnimationListener(playbackListener);
            } catch (IOException e) {
                // A failed GIF load leaves loadingAnimation null and only logs.
                e.getLocalizedMessage();
                ErrorLogger.logInfo();
            }

        }
        // The section buttons always get STATE_4. Their click listener is installed only when they
        // are made visible.
        sectionButtons = (SectionButtonsView) view.findViewById(R.id.section_nav);
        if (sectionButtonsVisible) {
            sectionButtons.setVisibility(View.VISIBLE);
            sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                @Override
                public void onPreviousClicked() {
                    sectionListener.onBack();
                }

                @Override
                public void onForwardClicked() {
                    sectionListener.onNext();
                }
            });
        }
        sectionButtons.setState(SectionButtonsView.ButtonState.STATE_4);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity is the callback target. Any other context fails at attach time
            // with a ClassCastException that names the expected interface.
            this.listener = (PhoneSmsCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnPhoneSmsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every later use of listener checks for null, so callbacks arriving after detach are
        // dropped.
        this.listener = null;
    }

    /**
     * Called when the phone numbers to choose from are received
     *
     * @param phoneList The list of phone numbers
     * @param animate   whether or not to animate the transition
     */
    public final void onPhoneNumbersReceived(List<PhoneNumber> phoneList, boolean animate) {
        // A null list is ignored. An empty list reaches get(0) and throws
        // IndexOutOfBoundsException.
        if (phoneList == null)
            return;
        this.suppressAnimation = !animate;
        this.phoneNumbers = phoneList;
        // With two or more numbers, the user picks one from the list. With exactly one number,
        // selection is skipped and the SMS is sent at once.
        if (phoneList.size() > 1) {
            transitionTo(ScreenState.PHONE_SELECTION_STATE);
            if (listener != null) {
                listener.onSubmit();
            }
        } else {
            // Single-number path. The PIN screen is created first, then currentState is forced to
            // RESEND_SMS_STATE so that handleCurrentState runs the send branch for index 0.
            loadingAnimation.start();
            selectedPhone = phoneList.get(0);
            selectedIndex = 0;
            transitionTo(ScreenState.VALIDATE_SMS_PIN_STATE);
            currentState = ScreenState.RESEND_SMS_STATE;
            handleCurrentState();
        }
        // Animation suppression lasts only for this call. Transitions triggered later by async
        // callbacks animate normally.
        suppressAnimation = false;
    }

    /**
     * Called to immediately show the pin entry
     */

    public final void showPinEntry() {
        // Shows the PIN screen without sending an SMS, then tells the host that the step was
        // submitted.
        loadingAnimation.start();
        transitionTo(ScreenState.VALIDATE_SMS_PIN_STATE);
        if (listener != null) {
            listener.onSubmit();
        }
    }

    /**
     * Called when the fragment navigates forward from its current state
     */
    public final void handleCurrentState() {
        // Each state decides what the forward action does. A null currentState, before any
        // transition, makes this switch throw NullPointerException.
        switch (currentState) {
            case PHONE_INPUT:
            case PHONE_SELECTION_STATE:
                // There is no break here, so the phone input and selection states log and then
                // fall through into the send logic below.
                AdobeTracker.trackEvent("activation_phone_number_select", AdobeTracker.TrackingType.Firebase);


            case RESEND_OBIZZ:
            case RESEND_SMS_STATE:
                // Before each send, the GIF is rewound to the same still frame used at startup.
                if (obizzFragment != null) {
                    loadingAnimation.reset();
                    loadingAnimation.seekTo(5);
                    loadingAnimation.pause();
                }
                if (phoneSelectionFragment != null) {
                    loadingAnimation.reset();
                    loadingAnimation.seekTo(5);
                    loadingAnimation.pause();


                    // When a selection list exists, its current choice replaces the phone and
                    // index that were set earlier.
                    selectedPhone = phoneSelectionFragment.getSelectedPhone();
                    selectedIndex = phoneSelectionFragment.selectedIndex;
                }
                // The view for a send request. A successful send restarts the PIN countdown
                // (onSave) or shows the PIN screen (onSubmit). Errors cancel the timer and show
                // dialogs.
                presenter = new SmsOtpPresenter(new ProfileFormView() {
                    @Override
                    public void onSave() {
                        pinFragment.countdownTimer.reset(); pinFragment.countdownTimer.start();
                    }

                    @Override
                    public void onEdit() {

                    }


                    @Override
                    public void onNext() {
                        transitionTo(PhoneSmsFragment.ScreenState.SMS_VALIDATED);
                    }

                    @Override
                    public void onBack() {

                    }

                    // Any button in this dialog clears stored data and finishes the host activity.
                    // The help centre button also shows a dial prompt. resendBlocked stops
                    // onCancel from starting another resend.
                    @Override
                    public void showPhoneError(String message) {
                        pinFragment.cancelTimer();
                        resendBlocked = true;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.alert_title_warning)
                                .setMessage(message)

                                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        INGApplication.getInstance().storage.clearAll();
                                        getActivity().finish();
                                    }
                                })
                                .setNeutralButton(R.string.btn_help_centre, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        INGApplication.getInstance().storage.clearAll();
                                        getActivity().finish();
                                        AmountFormatter2.showDialPrompt(getActivity(),
                                                getString(R.string.alert_title_warning),
                                                getString(R.string.call_centre_number),
                                                getString(R.string.btn_ok));
                                    }
                                })
                                .setNegativeButton(R.string.activation_subtitle, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        INGApplication.getInstance().storage.clearAll();
                                        getActivity().finish();
                                    }
                                })
                                .create();
                        builder.show();
                    }

                    @Override
                    public void showAddressError(String message) {
                        pinFragment.cancelTimer();
                        resendBlocked = true;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.alert_title_warning).setMessage(message).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                INGApplication.getInstance().appSession.resetAppState(getActivity());
                                Intent intent = new Intent(getActivity(), StartActivationActivity.class);
                                intent.putExtra("OTP_TYPE", otpType);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }).setCancelable(false).create();
                        builder.show();
                    }

                    @Override
                    public void showEmailError(String message) {
                    }


                    @Override
                    public void onClear() {

                    }

                    @Override
                    public void onCancelEdit() {
                        onCancel();
                    }

                    @Override
                    public void onConfirmForm() {
                    }

                    @Override
                    public void onSubmit() {
                        transitionTo(ScreenState.VALIDATE_SMS_PIN_STATE);
                    }

                    @Override
                    public void showWaitingDialog() {
                        showProgressDialog(getString(R.string.loading_ellipsis), false, null);
                    }

                    @Override
                    public void dismissWaitingDialog() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(INGError error) {
                        showErrorMessage(error, false);
                    }


                    // Offers three routes. Unblock SIM opens the corporate stepped form for
                    // corporate users and, for others, UnblockSimCardActivity, which also finishes
                    // this activity. Later shows the dial prompt, and the positive button opens
                    // MapActivity.
                    @Override
                    public void showNameError(String message) {
                        if (getActivity() != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(R.string.alert_title_warning)
                                    .setMessage(message)
                                    .setNeutralButton(R.string.unblock_sim, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            if (getActivity() != null) {
                                                if (isCorpUser()) {
                                                    Intent startUnblock = new Intent(getActivity(), NSteppedFormActivity.class);
                                                    startUnblock.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                                                    startUnblock.putExtra("presenterClass", UnblockSimCardPresenter.class);
                                                    startActivity(startUnblock);

                                                } else {
                                                    getActivity().startActivity(new Intent(getActivity(), UnblockSimCardActivity.class));
                                                    getActivity().finish();
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(R.string.btn_later, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            AmountFormatter2.showDialPrompt(getActivity(),
                                                    getString(R.string.alert_title_warning),
                                                    getString(R.string.call_centre_number),
                                                    getString(R.string.btn_ok));
                                        }
                                    })
                                    .setPositiveButton(R.string.call_centre, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            if (getActivity() != null) {
                                                getActivity().startActivity(new Intent(getActivity(), MapActivity.class));
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create();
                            builder.show();
                        }

                    }
                });
                // Chooses the send call by otpType. Any otpType other than the four handled values
                // sends nothing.
                if (otpType == null) {
                    presenter.sendActivationSms(selectedIndex, retryCount);
                } else if (isObizzFlow()) {
                    // The obizz input field is filled from the host intent's "phoneNumber" extra,
                    // and then read back. obizzFragment must already exist, having been created by
                    // a PHONE_INPUT or RESEND_OBIZZ transition.
                    obizzFragment.setPhoneNumber(AmountFormatter2.parsePhoneNumber(getActivity().getIntent().getStringExtra("phoneNumber")));
                    String phoneNumber = obizzFragment.getPhone();
                    selectedPhone = AmountFormatter2.parsePhoneNumber(phoneNumber);
                    // A value rejected by isPhoneNumber is reported as an invalid_phone error, and
                    // no OTP request is made.
                    if (!AmountFormatter2.isPhoneNumber(phoneNumber)) {
                        onError(new INGError(getString(R.string.invalid_phone)));
                    } else {
                        // Sends the OTP with an empty first argument plus the stored token.
                        // Success moves to the PIN screen, and the progress dialog wraps the
                        // request.
                        corporateService.sendOtp("", this.token, phoneNumber, new OtpSentListener() {
                            @Override
                            public void onOtpSent() {
                                transitionTo(ScreenState.VALIDATE_SMS_PIN_STATE);
                            }

                            @Override
                            public void onBeforeRequest() {
                                showProgressDialog(getString(R.string.loading_ellipsis), false, null);
                            }

                            @Override
                            public void onAfterRequest() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResponseError(Object errorObj) {
                                INGError error = (INGError) errorObj;
                                showErrorMessage(error, false);
                            }
                        });
                    }
                } else if (otpType.equals("LIMIT")) {
                    presenter.sendTransactionSms(selectedIndex, retryCount);
                } else if (otpType.equals("OTP_TYPE_TRANSACTION")) {
                    // The amount is narrowed to int here; see transactionAmount.
                    presenter.sendTransactionAuthSms(selectedIndex, (int) transactionAmount, retryCount);
                }
                // Returns so that the send branch never reaches the PIN validation case.
                return;
            case VALIDATE_SMS_PIN_STATE:
                AdobeTracker.trackEvent("activation_send_sms", AdobeTracker.TrackingType.Firebase);
                // An incomplete code is not sent. The user gets a dialog and the event is tracked
                // with its message.
                if (!pinFragment.isPinComplete()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.sms_code_missing_title)
                            .setMessage(R.string.sms_code_missing)
                            .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    builder.show();
                    AdobeTracker.trackMessageEvent("activation_send_sms", getString(R.string.sms_code_missing), "login_client_02");
                    return;
                }
                submitPin();
                return;

        }
    }

    /**
     * Transitions to another state
     *
     * @param newState The new state to transition to
     */
    private void transitionTo(PhoneSmsFragment.ScreenState newState) {
        // Does nothing while detached. In that case currentState stays as it was and the listener
        // is not told.
        if (getActivity() == null) {
            return;
        }
        switch (newState) {
            // Replaces the child with a fresh phone input field. commitAllowingStateLoss lets the
            // replacement go through even after the activity state has been saved.
            case RESEND_OBIZZ:
                loadingAnimation.seekTo(5);
                loadingAnimation.stop();

                obizzFragment = PhoneInputFragment.newInstance(animatingTransition);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.phoneSmsList, obizzFragment).commitAllowingStateLoss();
                statusText.setText(R.string.enter_phone_status);

                animatingTransition = false;
                break;
            // Animates the PIN screen out and only then moves to the selection state. Because
            // currentState becomes RESEND_SMS_STATE right away, the nested PHONE_SELECTION_STATE
            // transition is not reported to the listener.
            case RESEND_SMS_STATE:
                animatingTransition = true;
                pinFragment.animateOut(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        transitionTo(PhoneSmsFragment.ScreenState.PHONE_SELECTION_STATE);
                        showStatusText(getString(R.string.no_phone_status));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            // The input field is reused for both flows. Only the status text differs:
            // enter_phone_status for obizz and phone_select_status otherwise.
            case PHONE_INPUT:
                loadingAnimation.seekTo(5);
                loadingAnimation.stop();

                obizzFragment = PhoneInputFragment.newInstance(animatingTransition);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.phoneSmsList, obizzFragment).commitAllowingStateLoss();
                if (isObizzFlow()) {
                    statusText.setText(R.string.enter_phone_status);
                } else {
                    statusText.setText(R.string.phone_select_status);
                }
                animatingTransition = false;
                break;
            case PHONE_SELECTION_STATE:
                loadingAnimation.seekTo(5);
                loadingAnimation.stop();

                // A list is built only for more than one number. With one or none, the container
                // keeps its previous child and only the text changes.
                if (phoneNumbers != null && phoneNumbers.size() > 1) {
                    phoneSelectionFragment = PhoneSelectionFragment.newInstance(phoneNumbers, animatingTransition);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.phoneSmsList, phoneSelectionFragment).commitAllowingStateLoss();
                }
                statusText.setText(R.string.phone_select_status);
                animatingTransition = false;
                break;
            // Entering the PIN screen starts the GIF and re-allows resends.
            case VALIDATE_SMS_PIN_STATE:
                loadingAnimation.start();
                resendBlocked = false;
                // A new PIN fragment is skipped only when there is no list and the previous state
                // was RESEND_SMS_STATE. For a single number, onPhoneNumbersReceived has just
                // created one, and the presenter's onSubmit lands here again.
                if (phoneSelectionFragment != null || currentState != ScreenState.RESEND_SMS_STATE) {
                    // Without animation, the PIN fragment replaces the current child at once.
                    // Otherwise the selection list slides out first and the replacement happens in
                    // onAnimationEnd.
                    if (suppressAnimation || phoneSelectionFragment == null) {
                        pinFragment = PinInputFragment.newInstance();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.phoneSmsList, pinFragment).commitAllowingStateLoss();
                        // The new PIN fragment reports code events back here through
                        // SmsCodeCallback. The host activity also becomes its pinCallback when it
                        // implements PinInputFragment.PinCallback.
                        pinFragment.listener = PhoneSmsFragment.this;

                        if (getActivity() instanceof PinInputFragment.PinCallback) {
                            pinFragment.pinCallback = (PinInputFragment.PinCallback) getActivity();
                        }

                        // Make sure to clear the PIN input
                        pinFragment.clearPin();
                    } else {
                        phoneSelectionFragment.animateOut(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                pinFragment = PinInputFragment.newInstance();
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.phoneSmsList, pinFragment).commitAllowingStateLoss();
                                pinFragment.listener = PhoneSmsFragment.this;

                                if (getActivity() instanceof PinInputFragment.PinCallback) {
                                    pinFragment.pinCallback = (PinInputFragment.PinCallback) getActivity();
                                }
                                // Make sure to clear the PIN input
                                pinFragment.clearPin();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                }
                // The "SMS sent to" text is built only while the fragment is added. The obizz flow
                // takes the phone from the host intent again.
                if (isAdded()) {
                    try {
                        String message;
                        if (isObizzFlow()) {
                            selectedPhone = AmountFormatter2.parsePhoneNumber(getActivity().getIntent().getStringExtra("phoneNumber"));
                            message = String.format(getString(R.string.sms_sent_to_obizz), maskPhoneNumber(selectedPhone));
                        } else {
                            message = String.format(getString(R.string.sms_sent_to), maskPhoneNumber(selectedPhone));
                        }
                        // The text slides in only after a list was animated away. Otherwise it is
                        // set directly.
                        if (phoneSelectionFragment != null && !suppressAnimation)
                            showStatusText(message);
                        else
                            statusText.setText(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

        // The only transition not reported is the PHONE_SELECTION_STATE step that finishes a
        // resend animation, since the listener already got RESEND_SMS_STATE.
        if (listener != null && (currentState != ScreenState.RESEND_SMS_STATE || !newState.equals(ScreenState.PHONE_SELECTION_STATE))) {
            listener.onStateChanged(newState);
        }
        // Assigned last, so every check above still sees the previous state.
        currentState = newState;
    }

    private void showStatusText(final String text) {
        // Unchanged text or suppressed animation sets the text directly. Otherwise the view is
        // moved by 95% of the parent height over 200 ms, the text is swapped when that ends, and
        // it is moved back over another 200 ms.
        if (!suppressAnimation && !statusText.getText().equals(text)) {
            Animation slideUpAnimation = createSlideUpAnimation();
            slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    statusText.setText(text);
                    Animation slideDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                            0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.95f, Animation.RELATIVE_TO_PARENT, 0.0f);
                    slideDownAnimation.setDuration(200);
                    slideDownAnimation.setFillAfter(true);
                    slideDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    statusText.startAnimation(slideDownAnimation);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            statusText.startAnimation(slideUpAnimation);

        } else {
            statusText.setText(text);
        }
    }

    private void submitPin() {
        // The view for code validation. A correct code leads to SMS_VALIDATED (onNext), to the
        // next activity (onClear or onConfirmForm), or to an error dialog.
        presenter = new SmsOtpPresenter(new ProfileFormView() {
            @Override
            public void onSave() {
                pinFragment.countdownTimer.reset(); pinFragment.countdownTimer.start();
            }

            @Override
            public void onEdit() {
                pinFragment.clearPin();
            }

            @Override
            public void onNext() {
                // The corporate flow accepts validation without reading the PIN. Other flows need
                // the PIN fragment to return a non-null code.
                if (corporateFlow) {
                    transitionTo(PhoneSmsFragment.ScreenState.SMS_VALIDATED);
                    return;
                }
                if (pinFragment.getPin() != null) {
                    transitionTo(PhoneSmsFragment.ScreenState.SMS_VALIDATED);
                }
            }

            @Override
            public void onBack() {
                // Outside the corporate flow, going back stops the countdown and opens
                // LoginChangePasswordActivity in place of this activity.
                if (!PhoneSmsFragment.this.corporateFlow) {
                    pinFragment.cancelTimer();
                    Intent intent = new Intent(getActivity(), LoginChangePasswordActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void showPhoneError(String message) {
                pinFragment.cancelTimer();
                resendBlocked = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.alert_title_warning).setMessage(message).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        INGApplication.getInstance().storage.clearAll();
                        getActivity().finish();
                    }
                }).setNeutralButton(R.string.btn_help_centre, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        INGApplication.getInstance().storage.clearAll();
                        getActivity().finish();
                        AmountFormatter2.showDialPrompt(getActivity(),
                                PhoneSmsFragment.this.getString(R.string.alert_title_warning),
                                PhoneSmsFragment.this.getString(R.string.call_centre_number),
                                PhoneSmsFragment.this.getString(R.string.btn_ok));
                    }
                })
                        .setNegativeButton(R.string.activation_subtitle, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                INGApplication.getInstance().storage.clearAll();
                                getActivity().finish();
                            }
                        }).create();
                builder.show();
            }

            @Override
            public void showEmailError(String message) {
                // OK reloads the user role. The dashboard is opened either way: with the loaded
                // auth level on success, or with AuthLevelTypeEnum.None on error.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.alert_title_warning).setMessage(message).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        new UserRolePresenter(new UserRoleView() {
                            @Override
                            public void onAuthLevelChanged(AuthLevelTypeEnum authLevel) {
                                INGApplication.getInstance().appSession.setAuthLevel(authLevel);
                                startActivity(new Intent(getActivity(), DashboardActivity.class));
                                getActivity().finish();
                            }

                            @Override
                            public void showWaitingDialog() {
                                showProgressDialog(getString(R.string.loading_ellipsis), false, null);
                            }

                            @Override
                            public void dismissWaitingDialog() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(INGError error) {
                                INGApplication.getInstance().appSession.setAuthLevel(AuthLevelTypeEnum.None);
                                startActivity(new Intent(getActivity(), DashboardActivity.class));
                                getActivity().finish();
                            }

                            @Override
                            public void onAuthCancelled() {
                            }
                        }).loadRole();
                    }
                }).create();
                builder.show();
            }

            @Override
            public void showAddressError(String message) {
                pinFragment.cancelTimer();
                resendBlocked = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.alert_title_warning).setMessage(message).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        INGApplication.getInstance().appSession.resetAppState(getActivity());
                        Intent intent = new Intent(getActivity(), StartActivationActivity.class);
                        intent.putExtra("OTP_TYPE", otpType);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }).setCancelable(false).create();
                builder.show();
            }

            @Override
            public void onClear() {
                // Activation outside the corporate flow first needs location permission. If it is
                // missing, the request goes out and the contract flow is started later from
                // onRequestPermissionsResult.
                if (getActivity() != null) {
                    if (otpType == null) {
                        if (!corporateFlow) {
                            LocationHelper helper = getDataFactory().createInstance(LocationHelper.class);
                            if (!helper.hasLocationPermission((Context) getActivity())) {
                                helper.requestLocationPermissionFromFragment(PhoneSmsFragment.this);
                                return;
                            }
                            pinFragment.cancelTimer();
                            DashboardEntry start = new DashboardEntry();
                            start.startContractFlow(getActivity());
                        }
                    } else {
                        // After a successful limit update, the success screen replaces this
                        // activity. Other non-null OTP types do nothing here.
                        if (otpType.equals("LIMIT")) {
                            Intent successIntent = new Intent(getActivity(), LimitUpdateSuccessActivity.class);
                            startActivity(successIntent);
                            getActivity().finish();
                        }

                    }
                }
            }

            @Override
            public void onCancelEdit() {
                onCancel();
            }

            @Override
            public void onConfirmForm() {
                // Reports RESULT_OK to the caller and finishes, then runs the pending
                // AuthInvokerHolder action if one was registered.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                if (AuthInvokerHolder.authInvoker != null) {
                    AuthInvokerHolder.authInvoker.invokeMethod();
                }
            }

            @Override
            public void onSubmit() {

            }

            @Override
            public void showWaitingDialog() {
                showProgressDialog(getString(R.string.loading_ellipsis), false, null);
            }

            @Override
            public void dismissWaitingDialog() {
                dismissProgressDialog();
            }


            @Override
            public void showNameError(String message) {
                if (getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.alert_title_warning)
                            .setMessage(message)
                            .setNeutralButton(R.string.unblock_sim, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (getActivity() != null) {
                                        if (isCorpUser()) {
                                            Intent startUnblock = new Intent(getActivity(), NSteppedFormActivity.class);
                                            startUnblock.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                                            startUnblock.putExtra("presenterClass", UnblockSimCardPresenter.class);
                                            startActivity(startUnblock);

                                        } else {
                                            getActivity().startActivity(new Intent(getActivity(), UnblockSimCardActivity.class));
                                            getActivity().finish();
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.btn_later, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    AmountFormatter2.showDialPrompt(getActivity(),
                                            getString(R.string.alert_title_warning),
                                            getString(R.string.call_centre_number),
                                            getString(R.string.btn_ok));
                                }
                            })
                            .setPositiveButton(R.string.call_centre, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (getActivity() != null) {
                                        getActivity().startActivity(new Intent(getActivity(), MapActivity.class));
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create();
                    builder.show();
                }

            }

            @Override
            public void onError(INGError error) {
                // For non-activation OTPs, error code "34301" gets a dialog that leads to
                // LimitAuthorityActivity. Any other error is shown, and the PIN countdown starts
                // again.
                if (otpType != null && error.getErrorCode().equals("34301")) {

                    showErrorMessage(error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), LimitAuthorityActivity.class));
                            getActivity().finish();
                        }
                    });
                } else {
                    showErrorMessage(error, false);
                    pinFragment.countdownTimer.start();
                }
            }
        });
        // Chooses the validation call by otpType. Activation also passes whether the device
        // supports NFC HCE, as reported by AmountFormatter2.hasNfcHce.
        if (otpType == null) {
            presenter.validateActivationSms(pinFragment.getPin(), AmountFormatter2.hasNfcHce(getContext()));
        } else {
            if (otpType.equals("LIMIT")) {
                presenter.updateLimitsBySms(pinFragment.getPin(), transactionLimits);
            } else if (otpType.equals("OTP_TYPE_TRANSACTION")) {
                presenter.confirmTransactionAuthSms(pinFragment.getPin(), transactionAmount);
            } else {
                // Only the obizz type reaches the application-type switch. Any other unknown
                // otpType validates nothing.
                if (isObizzFlow()) {
                    switch (INGApplication.getInstance().appSession.applicationType) {
                        case Pos:

                            // Pos passes the token, the stored pin and then the typed code. The
                            // returned flowId is kept before moving to SMS_VALIDATED.
                            onboardingService.validateSmsOtp(token, pin, pinFragment.getPin(), new OtpValidatedListener() {
                                @Override
                                public void onOtpValidated(ValidateSMSOtpResponse response) {
                                    flowId = response.getFlowId();
                                    transitionTo(PhoneSmsFragment.ScreenState.SMS_VALIDATED);
                                }

                                @Override
                                public void onBeforeRequest() {
                                    showProgressDialog(getString(R.string.loading_ellipsis), false, null);
                                }

                                @Override
                                public void onAfterRequest() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onResponseError(Object errorObj) {
                                    INGError error = (INGError) errorObj;
                                    // Known error codes get a plain alert. Other errors go to
                                    // showErrorMessage, whose flag is true only for code "34963".
                                    if (ObizzFlowNavigator.Companion.isKnownErrorCode(error.getErrorCode())) {
                                        createAlertDialog(getString(R.string.alert_title_error),
                                                error.getMessage(),
                                                getString(R.string.btn_ok),
                                                null,
                                                false).show();
                                    } else {
                                        showErrorMessage(error, "34963".equals(error.getErrorCode()));
                                    }
                                }
                            });
                            break;
                        case Eorange:

                            // Eorange passes the typed code before the stored pin, which is the
                            // reverse of the Pos and CorporateCredit calls.
                            eorangeService.validateSmsOtp(token, pinFragment.getPin(), pin, new OnboardingApi.OtpListener() {
                                @Override
                                public void onOtpValidated(ValidateOnboardingSmsOtpResponse response) {
                                    flowId = response.getFlowId();
                                    String status = response.getCorporateLoanFlowStatus();
                                    try {
                                        // valueOf throws for unknown names and for null. For
                                        // example, a missing status lands in the catch and becomes
                                        // Start.
                                        corporateLoanFlowStatus = OBizzFlowStatusEnum.valueOf(status);
                                    } catch (Exception e) {
                                        corporateLoanFlowStatus = OBizzFlowStatusEnum.Start;
                                    }
                                    transitionTo(PhoneSmsFragment.ScreenState.SMS_VALIDATED);
                                }

                                @Override
                                public void onBeforeRequest() {
                                    showProgressDialog(getString(R.string.loading_ellipsis), false, null);
                                }

                                @Override
                                public void onAfterRequest() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onResponseError(Object errorObj) {
                                    INGError error = (INGError) errorObj;
                                    if (ObizzFlowNavigator.Companion.isKnownErrorCode(error.getErrorCode())) {
                                        createAlertDialog(getString(R.string.alert_title_error),
                                                error.getMessage(),
                                                getString(R.string.btn_ok),
                                                null,
                                                false).show();
                                    } else {
                                        showErrorMessage(error, "34963".equals(error.getErrorCode()));
                                    }
                                }
                            });
                            break;
                        case CorporateCredit:
                            // CorporateCredit validates through the onboarding flow controller,
                            // using the same argument order as Pos.
                            corporateService.validateOtp(token, pin, pinFragment.getPin(), new OtpValidatedListener() {
                                @Override
                                public void onOtpValidated(ValidateSMSOtpResponse response) {
                                    flowId = response.getFlowId();
                                    transitionTo(PhoneSmsFragment.ScreenState.SMS_VALIDATED);
                                }

                                @Override
                                public void onBeforeRequest() {
                                    showProgressDialog(getString(R.string.loading_ellipsis), false, null);
                                }

                                @Override
                                public void onAfterRequest() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onResponseError(Object errorObj) {
                                    INGError error = (INGError) errorObj;
                                    if (ObizzFlowNavigator.Companion.isKnownErrorCode(error.getErrorCode())) {
                                        createAlertDialog(getString(R.string.alert_title_error),
                                                error.getMessage(),
                                                getString(R.string.btn_ok),
                                                null,
                                                false).show();
                                    } else {
                                        showErrorMessage(error, "34963".equals(error.getErrorCode()));
                                    }
                                }
                            });
                            break;
                        default:
                            // An application type without a branch here ends the host activity.
                            getActivity().finish();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result for the location request code continues to the contract flow, whatever
        // grantResults holds.
        if (requestCode == LocationHelper.LOCATION_REQUEST_CODE) {
            pinFragment.cancelTimer();
            DashboardEntry start = new DashboardEntry();
            start.startContractFlow(getActivity());
        }
    }

    private static String maskPhoneNumber(PhoneNumber number) {
        // Keeps the area code and the last two digits. For example, area "722" and number "123456"
        // become "722*****56", which is formatted with PARENTHESIZED and prefixed with the country
        // code and a space. Numbers shorter than two characters make substring throw.
        return number.getCountryCode() + " " + AmountFormatter2.formatPhoneNumber(number.getAreaCode() + "*****" + number.getNumber().substring(number.getNumber().length() - 2), AmountFormatter2.PhoneFormat.PARENTHESIZED);
    }


    @Override
    public void onCancel() {
        // Ignored after a phone or address error, until the PIN state is entered again.
        if (!resendBlocked) {
            if (isObizzFlow()) {
                // The input fragment is created by the transition, so the previously selected
                // phone can only be filled in after it.
                transitionTo(ScreenState.RESEND_OBIZZ);
                obizzFragment.setPhoneNumber(selectedPhone);
            } else {
                transitionTo(ScreenState.RESEND_SMS_STATE);
            }
            if (listener != null) {
                // Tells the host that the step is busy again while the resend UI is shown.
                listener.setLoading(true);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (listener != null) {
            // Enabling the PIN input is forwarded to the host as its loading flag, with the same
            // boolean.
            listener.setLoading(enabled);
        }
    }

    public final void setOtpType(String otpType) {
        // Must be set before sending or validating, because both dispatch on this value.
        this.otpType = otpType;
    }

    private static Animation createSlideUpAnimation() {
        // Moves the view from its place down by 95% of the parent height over 200 ms. fillAfter
        // keeps it there until showStatusText starts the return animation.
        Animation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.95f);
        slideUpAnimation.setDuration(200);
        slideUpAnimation.setFillAfter(true);
        slideUpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return slideUpAnimation;
    }

    public final void setToken(String token) {
        // Used by the obizz send and validation calls, so it has to be set before those run.
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final OBizzFlowStatusEnum getCorporateLoanFlowStatus() {
        // Null until an Eorange validation succeeds.
        return corporateLoanFlowStatus;
    }

    public final String getPin() {
        return pin;
    }

    public final void setPin(String pin) {
        // The value passed to the obizz validation calls alongside the typed code.
        this.pin = pin;
    }

    public final String getFlowId() {
        // Null until an obizz validation succeeds.
        return flowId;
    }

    // The OBizz login flow is selected through its OTP type
    private boolean isObizzFlow() {
        // Compares from the literal side, so a null otpType gives false instead of throwing.
        return "otpTypeObizz".equals(otpType);
    }
}
