/*
 * Builds the phone-number and PIN entry form used for activation and login. The form has an
 * 11-digit phone field, a 6-box PIN view, a remember-me toggle, optional back and forward section
 * buttons, and a notification inbox button. onViewCreated finds every view in the layout named by
 * getContentView and configures it. After 500 ms it chains first-run tooltips so that each
 * tooltip's action closes it and shows the next. Filling the phone field moves focus to the PIN;
 * filling the PIN runs validateInputs and may notify the listener taken from the host in onAttach.
 * The create*Request methods copy the current field values into request objects.
 */
package com.dorvevel.ingmobil.activity.activation.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinActivity;
import com.dorvevel.ingmobil.activity.notifications.NotificationInboxActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;

import unnamed.ActivationFragmentListener;
import unnamed.AdobeTracker;
import unnamed.AmountFormatter2;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.EditTextWatcher;
import unnamed.FeatureGate;
import unnamed.LocaleUtils;
import unnamed.LoginTcknInfo;
import unnamed.LoginUserInfo;
import unnamed.PhoneInputState;
import unnamed.RefreshManager;
import unnamed.StepCallback;
import unnamed.TooltipOverlay;
import unnamed.FirstRunTooltips;

public class ActivationFragment extends BaseFragment {

    public IngEditText phoneInput;
    protected TextView titleView;
    PinView pinInput;
    protected IngToggleButton rememberToggle;
    protected ImageView helpIcon;

    private PinView pinConfirmInput;

    private LinearLayout tipLayout;

    private View inputContainer;
    private FrameLayout overlayFrame;
    private ImageView inboxButton;
    public int contentLayoutId = R.color.select_button_active;
    /**
     * These flags are read only once, in onViewCreated, so they must be set before the view is
     * created; hideTips also forces the remember toggle off.
     */
    public boolean hideTips = false;
    public boolean hideFrame = false;
    public StepCallback sectionListener;
    /**
     * When true, sectionListener has to be set before either section button is clicked, because
     * both click handlers call it directly.
     */
    public boolean showSectionButtons = false;
    public SectionButtonsView sectionButtons;
    /**
     * Holds whichever first-run tooltip is showing now; each step of the tooltip chain reassigns
     * it.
     */
    public TooltipOverlay currentTooltip;
    /**
     * Set to the host context in onAttach and cleared in onDetach, so onLengthReached skips
     * notifying once the fragment is detached.
     */
    private ActivationFragmentListener fragmentListener;
    private EditTextWatcher.TextCallback inputListener;
    /**
     * If set before onViewCreated, it is handed this fragment as the last step of view setup.
     */
    public RefreshManager tutorialController;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        overlayFrame = view.findViewById(R.id.overlay_frame);
        if (hideFrame == true) {
            overlayFrame.setVisibility(View.GONE);
        }
        inputContainer = view.findViewById(R.id.input_container);
        titleView = view.findViewById(R.id.activation_title);
        phoneInput = inputContainer.findViewById(R.id.phone_input_layout).findViewById(R.id.activation_phone_input);
        pinInput = inputContainer.findViewById(R.id.pin_input_layout).findViewById(R.id.activation_pin_input_edit_text);
        helpIcon =  view.findViewById(R.id.help_icon);
        rememberToggle = view.findViewById(R.id.remember_me_toggle);
        TextView rememberLabel = view.findViewById(R.id.remember_me_text);
        TextView rememberSubLabel;
        rememberSubLabel = view.findViewById(R.id.remember_me_subtext);
        // The corporate flag on the application instance chooses both this sub-label and the
        // subtitle below.
        rememberSubLabel.setText((INGApplication.getInstance().isCorp) ? R.string.remember_me_sub_corp : R.string.remember_me_sub);
        tipLayout = view.findViewById(R.id.tooltips);
        TextView subtitleView = view.findViewById(R.id.activation_title_desc);
        // The corporate subtitle joins two strings with a slash and a line break.
        String subtitle = getString(R.string.activation_subtitle_corp) + "/\n" + getString(R.string.activation_subtitle_corp2);
        String subtitle1 = getString(R.string.activation_subtitle);
        subtitleView.setText((INGApplication.getInstance().isCorp) ? subtitle : subtitle1);

        // The label styling is posted with a 1 ms delay, so it runs on a later message-loop turn
        // rather than inline during view setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppConfig.CONFIG_KEY.applyTo(rememberLabel);
            }
        }, 1);

        // The PIN watcher below calls onLengthReached at 6 characters. validateInputs runs first,
        // so its warning dialogs can appear even when the host is not a MobilePinActivity; only
        // that host gets onComplete.
        inputListener = new EditTextWatcher.TextCallback() { @Override public void onTextUpdated(String string) { } @Override public void onLengthReached() {
            if (validateInputs() == true &&  fragmentListener != null && getActivity() != null && getActivity() instanceof MobilePinActivity) {
                fragmentListener.onComplete();
            }
        }};
        pinInput.getEditText().addTextChangedListener(new EditTextWatcher(inputListener, 6));

        // The toggle starts from the session's validity, unless hideTips turns it off just below.
        rememberToggle.setChecked(INGApplication.getInstance().appSession.isSessionValid);
        if (this.hideTips == true) {
            tipLayout.setVisibility(View.GONE);
            rememberToggle.setChecked(false);
        }

        sectionButtons = view.findViewById(R.id.section_buttons);
        if (this.showSectionButtons == true) {
            sectionButtons.setVisibility(View.VISIBLE);
            sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                @Override
                public void onForwardClicked() {
                    sectionListener.onNext();
                }

                @Override
                public void onPreviousClicked() {
                    sectionListener.onBack();
                }
            });
        }

        inputContainer.setVisibility(View.VISIBLE);

        ((ImageView) inputContainer.findViewById(R.id.phone_input_layout).findViewById(R.id.clear_input)).setImageResource(R.drawable.ic_clear_phone);
        ((ImageView) inputContainer.findViewById(R.id.pin_input_layout).findViewById(R.id.clear_input)).setImageResource(R.drawable.ic_clear_pin);
        // 11 is the maximum phone length and 6 the minimum for isEmpty-style checks; 11 also
        // matches the focus watcher below and getPhoneInputState.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneInput.setMinFilledLength(6);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setInputType installs a numeric key listener, and setRawInputType then switches the
        // keyboard shown to the phone pad without replacing that listener.
        phoneInput.setRawInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setHint(R.string.activation_phone_hint);
        phoneInput.disableSelection();
        phoneInput.setNextFocusForwardId(R.id.activation_pin_input_edit_text);
        // Once 11 characters are typed, focus jumps to the PIN, so the user moves on without
        // tapping.
        phoneInput.addTextChangedListener(new EditTextWatcher(new EditTextWatcher.TextCallback() {
            @Override
            public void onTextUpdated(String string) { }
            @Override
            public void onLengthReached() {
                pinInput.requestPinFocus();
            }
        }, 11));
        // Six PIN boxes, matching the 6-character watcher threshold and the minimum filled length
        // that validateInputs checks.
        pinInput.initPins(6, getActivity().getLayoutInflater());
        pinInput.setHint((isCorpUser()) ? R.string.password_hint_corp : R.string.password_hint);
        pinInput.setMinFilledLength(6);

        inboxButton = (ImageView) getView().findViewById(R.id.message_button);

        inboxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inbox opens only when refreshSessionThenRun invokes the runnable; the
                // analytics event is logged after the activity is started.
                FeatureGate.refreshSessionThenRun((BaseActivity) getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getContext(), NotificationInboxActivity.class);
                        startActivity(intent);
                        AdobeTracker.trackEvent("notification_inbox_outer");
                    }
                });
            }
        });


        AmountFormatter2.hideKeyboard(getActivity());

        // Both fields start empty every time the view is created.
        clearInputs();
        clearInputs();

        // Screen size is captured once here and used later to place the bottom-row tooltips.
        if (this.isAdded() && getActivity() != null) { DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();

            final int height = metrics.heightPixels;
            final int width = metrics.widthPixels;

            // After the 500 ms delay the fragment may already be detached, so the chain returns
            // early instead of calling getActivity on a detached fragment.
            rememberToggle.postDelayed(new Runnable() { @Override public void run() { if (!isAdded()) { return; }

                final TooltipOverlay inputTip = FirstRunTooltips.phoneTooltip(getActivity());

                final TooltipOverlay firstCorpTip = FirstRunTooltips.corpTooltipA(getActivity());

                final TooltipOverlay rememberTip = FirstRunTooltips.rememberTooltip(getActivity());

                final TooltipOverlay pinTip = FirstRunTooltips.pinTooltip(getActivity());

                final TooltipOverlay secondCorpTip = FirstRunTooltips.corpTooltipB(getActivity());

                final TooltipOverlay thirdCorpTip = FirstRunTooltips.corpTooltipC(getActivity());

                // Chain order: phone, then remember-me (anchored to the toggle), then PIN
                // (anchored to the help icon), then the first corporate tip. Each action closes
                // its own tip before showing the next.
                inputTip.setActionListener(new View.OnClickListener() { @Override public void onClick(View view) { inputTip.onCloseClicked();

                    rememberTip.showAtView(rememberToggle);

                    currentTooltip = rememberTip;
                }});

                rememberTip.setActionListener(new View.OnClickListener() { @Override public void onClick(View view) { rememberTip.onCloseClicked();

                    currentTooltip = pinTip;

                    pinTip.showAtView(helpIcon);
                }});

                pinTip.setActionListener(new View.OnClickListener() { @Override public void onClick(View view) { pinTip.onCloseClicked();

                    currentTooltip = firstCorpTip;

                    // Bottom-row tips sit 60 dp above the screen bottom, are 50 dp tall and a
                    // quarter of the width wide. For width 1080 the three slots start at x 0, 270
                    // and 540, each 270 px wide.
                    firstCorpTip.showAt(0, height - AmountFormatter2.dpToPx(60.0), width / 4, AmountFormatter2.dpToPx(50.0), false);
                }});

                // Only corporate users get handlers that continue past the first bottom-row tip to
                // the second and third slots; for others the first tip has no next step set here.
                if (isCorpUser() == true) {

                    firstCorpTip.setActionListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            firstCorpTip.onCloseClicked();

                            currentTooltip = secondCorpTip;


                            secondCorpTip.showAt(width / 4, (height - AmountFormatter2.dpToPx(60.0)), width / 4, AmountFormatter2.dpToPx(50.0), false);
                        }
                    });

                    secondCorpTip.setActionListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            secondCorpTip.onCloseClicked();
                            currentTooltip = thirdCorpTip;
                            thirdCorpTip.showAt(width / 2, (height - AmountFormatter2.dpToPx(60.0)), width / 4, AmountFormatter2.dpToPx(50.0), false);
                        }
                    });
                }

                // Corporate users, and any locale that isTurkish rejects, start at the remember-me
                // tip and never see the phone tip. Everyone else starts at the phone tip, anchored
                // to a header view in the host activity.
                if (isCorpUser() || LocaleUtils.isTurkish() == false) {
                    currentTooltip = rememberTip;
                    rememberTip.showAtView(rememberToggle);
                }
                else {
                    currentTooltip = inputTip;
                    inputTip.showAtView(getActivity().findViewById(R.id.header_setup_selector_phone));
                }
            }}, 500);
        }

        if (tutorialController != null) {
            tutorialController.onFragmentAttached(this);
        }
    }
    public void focusPhoneInput() {
        phoneInput.requestFocus();
    }

    // lifecycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is assigned only when none is held; if one is already held, it is cleared
        // instead. A host that does not implement the interface fails here with a message naming
        // the context.
        try {
            if (fragmentListener == null) {
                fragmentListener = (ActivationFragmentListener) context;
            }
            else {
                fragmentListener = null;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ActivationFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // retrieval

    public final int getPhoneInputState() {
        // The state comes only from length: 10 digits gives INCOMPLETE and exactly 11 gives
        // COMPLETE. Any other length falls through to INVALID.
        if (phoneInput.getText().length() < 11) {
            return PhoneInputState.INCOMPLETE;
        }
        else {
            if (phoneInput.getText().length() == 11) {
                return PhoneInputState.COMPLETE;
            }
        }
        return PhoneInputState.INVALID;
    }

    /**
     * Values are read as they are, without validation, and the fourth constructor argument is
     * always false; callers use validateInputs separately.
     */
    public final LoginUserInfo createActivationRequest() {
        // return activation request
        return new LoginUserInfo(
                phoneInput.getText().toString(),
                pinInput.getText().toString(),
                rememberToggle.getIsChecked(), false);
    }

    /**
     * Carries the same three values as the activation request, with no fourth argument.
     */
    public final LoginTcknInfo createLoginRequest() {
        return new LoginTcknInfo(
                phoneInput.getText().toString(),
                pinInput.getText().toString(),
                rememberToggle.getIsChecked()
        );
    }

    private void clearInputs() {
        phoneInput.setText("");
        pinInput.setText("");
    }

    /**
     * The null checks let this be called before onViewCreated has assigned the views.
     */
    public final void clearPinInputs() {
        if (pinInput != null) {
            pinInput.getText().clear();
        }
        if (pinConfirmInput != null) {
            pinConfirmInput.getText().clear();
        }
    }

    public final boolean isRememberChecked() {
        return rememberToggle.getIsChecked();
    }

    // validations

    public final boolean validateInputs() {
        // The checks run in order, phone first and then PIN, and stop at the first failure. That
        // failure shows a warning dialog whose OK button only dismisses it, then returns false.
        // The phone failure is also tracked, as activation_start before activation and as login
        // after.
        if (phoneInput.isEmpty() == true) {
            Dialog missingPhone = createAlertDialog( getString(R.string.alert_title_warning), INGApplication.getInstance().isCorp? getString(R.string.empty_phone_error_corp) : getString(R.string.empty_phone_error),getString(R.string.btn_ok), new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }}, false);
            missingPhone.show();

            AdobeTracker.trackMessageEvent(!INGApplication.getInstance().storage.isActivated() ? "activation_start" : "login", getString(R.string.empty_phone_error), "login_client_01", AdobeTracker.TrackingType.NonAdjust);
            return false;
        }
        // This relies on the minimum filled length of 6 set on the PIN in onViewCreated.
        if (pinInput.editText.isMinFilledLengthReached()== false) {
            Dialog missingPin = createAlertDialog(getString(R.string.alert_title_warning), getString(R.string.empty_password_error), getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, false);
                missingPin.show();
            return false;
        }
        return true;
    }

    @Override
    public int getContentView() {
        // This is the layout in which onViewCreated looks up every view id; each id used there
        // must exist in it.
        return R.layout.fragment_activation;
    }
}
