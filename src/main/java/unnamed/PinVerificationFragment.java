/*
 * Runs a countdown beside two PIN views, a two-character text code and a four-digit numeric code,
 * and keeps the confirm button in step with them. Three flags hold the state: mmnFilled and
 * smsFilled are set by each view's filled callback and cleared by its change callback, and
 * timedOut is set when the timer ends. Every callback enables confirm when both codes are filled
 * or time has run out. The timer is built in onViewCreated, started in onResume and stopped in
 * onPause, and the forward button either reports the timeout to the presenter or submits both
 * codes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.networking.model.response.activation.ConfirmRemoveCorporateUserSmsBlacklistResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Same two-code entry as MaidenNameSmsPinFragment, but hosted in a stepped form. Results go to the
 * FormActionListener under "TAG_PIN_VERIFICATION". After a timeout, confirm stays enabled whatever
 * the fields hold.
 */
public final class PinVerificationFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener, Serializable {

    
    private SectionButtonsView buttons;
    
    private PinView mmnPinView;
    
    public PinView smsPinView;
    
    private TextView timerText;
    
    private FloatLabelLayout hintLayout;

    /**
     * Assigned from outside; onForwardClicked calls it only after a timeout.
     */
    public RequestFailureListener presenter;
    private boolean timedOut = false;
    private boolean mmnFilled = false;
    private boolean smsFilled = false;
    /**
     * Transient because the fragment is Serializable, so a deserialized copy holds null here until
     * startTimer runs.
     */
    private transient MultiListenerCountDownTimer countdownTimer;
    /**
     * 240000 ms is four minutes.
     */
    private long timeoutMillis = 240000L;
    private FormFragment.FormActionListener formListener;
    
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Optional: without a FormActionListener host, previous clicks and non-timeout confirm
        // clicks do nothing.
        if (context instanceof FormFragment.FormActionListener) {
            this.formListener = (FormFragment.FormActionListener) context;
        }
    }
    
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList mothersMaidenNames = (ArrayList) getArguments().getSerializable("mmn");
        hintLayout = (FloatLabelLayout) view.findViewById(R.id.hint_layout);
        
        // Mother’s Maiden Name PIN setup
        mmnPinView = (PinView) view.findViewById(R.id.imtfcid_mmn_pinview);
        mmnPinView.initPins(2, getLayoutInflater(savedInstanceState));
        mmnPinView.setMinFilledLength(2);
        mmnPinView.setInputType(InputType.TYPE_CLASS_TEXT);
        mmnPinView.setPinTextChangeWatcher(new PinView.PinTextListener() {
            public final void onTextFilled() {
                mmnFilled = true;
                // The same rule is applied by every watcher callback here and in the SMS watcher
                // below.
                if ((mmnFilled && smsFilled) || timedOut) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }

            public final void onTextChange() {
                // Any edit clears the flag until the view reports filled again.
                mmnFilled = false;
                if ((mmnFilled && smsFilled) || timedOut) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }
        });
        
        // SMS PIN setup
        smsPinView = (PinView) view.findViewById(R.id.imtfcid_sms_pinview);
        smsPinView.initPins(4, getLayoutInflater(savedInstanceState));
        smsPinView.setMinFilledLength(4);
        smsPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
        smsPinView.setPinTextChangeWatcher(new PinView.PinTextListener() {
            public final void onTextFilled() {
                smsFilled = true;
                if ((mmnFilled && smsFilled) || timedOut) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }
            
            public final void onTextChange() {
                smsFilled = false;
                if ((mmnFilled && smsFilled) || timedOut) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }
        });
        
        // Timer setup
        timerText = (TextView) view.findViewById(R.id.imtfcid_timer);
        
        // Buttons
        buttons = (SectionButtonsView) view.findViewById(R.id.rcmt_button);
        buttons.setOnSectionButtonsListener(this);
        // Confirm starts disabled until both codes are entered.
        buttons.setState(SectionButtonsView.ButtonState.DISABLED);
        
        buttons.setPreviousText(getString(R.string.summary_previous));
        buttons.setConfirmText(getString(R.string.push_detail_show));
        
        // With fewer than two entries neither the hint nor the timer is set up, so onResume has no
        // timer to start.
        if (mothersMaidenNames != null && mothersMaidenNames.size() > 1) {
            hintLayout.setmHint(getString(R.string.help_password_name_chars_hint, mothersMaidenNames.get(0), mothersMaidenNames.get(1)));
            // startTimer builds and starts a new timer and clears the fields, and the timer is
            // paused straight away until onResume starts it again.
            startTimer();
            pauseTimer();
        }
    }
    
    /**
     * The caller form key and the checker response's index list become arguments; onViewCreated
     * reads the list back under "mmn".
     */
    public static PinVerificationFragment newInstance(String callerFormKey, ConfirmRemoveCorporateUserSmsBlacklistResponse checkerResponse) {
        PinVerificationFragment fragment = new PinVerificationFragment();

        Bundle args = new Bundle();
        args.putSerializable("TAG_PIN_VERIFICATION", callerFormKey);
        args.putSerializable("mmn", checkerResponse.getMotherMaidenIndexList());
        fragment.setArguments(args);
        
        return fragment;
    }
    
    public final void onResume() {
        super.onResume();
        // After expiry the timer is not started again, and the display stays at 00:00 until
        // startTimer runs.
        if (countdownTimer != null && !timedOut) {
            countdownTimer.start();
        }
    }

    public final void onPause() {
        pauseTimer();
        super.onPause();
    }

    public final void onPreviousClicked() {
        if (formListener != null) {
            formListener.onCancel("TAG_PIN_VERIFICATION");
        }
    }
    
    public final void startTimer() {
        // Any previous timer is reset before a new one replaces it, and resetFields restores the
        // confirm label and empties both codes.
        cancelTimer();
        resetFields();
        countdownTimer = new MultiListenerCountDownTimer(200L, timeoutMillis);
        countdownTimer.addListener(new TimerListener() {
            public final void onTick(final long millis) {
                PinVerificationFragment.this.getActivity().runOnUiThread(new Runnable() {
                    public final void run() {
                        // mm:ss from the remaining time: for 125000 ms, toMinutes gives 2 and
                        // toSeconds gives 125, so the seconds are 125 - 120 = 5 and the text reads
                        // 02:05.
                        String s = String.format(new Locale("tr", "TR"), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                        PinVerificationFragment.this.timerText.setText(s);
                    }
                });
            }

            public final void onFinish() {
                PinVerificationFragment.this.getActivity().runOnUiThread(new Runnable() {
                    public final void run() {
                        PinVerificationFragment.this.timerText.setText("00:00");
                        // On expiry confirm is relabelled and enabled, timedOut is set and both
                        // codes are cleared, leaving neither view focused.
                        PinVerificationFragment.this.buttons.setConfirmText(PinVerificationFragment.this.getString(R.string.code_expired));
                        PinVerificationFragment.this.buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                        PinVerificationFragment.this.timedOut = true;
                        PinVerificationFragment.this.smsPinView.setText("");
                        PinVerificationFragment.this.mmnPinView.setText("");
                        PinVerificationFragment.this.mmnPinView.requestPinFocus();
                        PinVerificationFragment.this.smsPinView.requestPinFocus();
                        PinVerificationFragment.this.mmnPinView.clearFocus();
                        PinVerificationFragment.this.smsPinView.clearFocus();
                    }
                });
            }
        });
        countdownTimer.start();
    }

    private void resetFields() {
        buttons.setConfirmText(getString(R.string.push_detail_show));
        smsPinView.setText("");
        mmnPinView.setText("");
        mmnPinView.requestPinFocus();
        smsPinView.requestPinFocus();
        mmnPinView.clearFocus();
        smsPinView.clearFocus();
    }

    public final void pauseTimer() {
        if (this.countdownTimer != null) {
            this.countdownTimer.stop();
        }
    }

    private void cancelTimer() {
        if (this.countdownTimer != null) {
            this.countdownTimer.reset();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_pin_verification;
    }

    @Override
    public void onForwardClicked() {
        // After expiry, confirm asks the presenter to handle the failed request, clears timedOut
        // and restores the normal label while the button stays enabled.
        if (timedOut) {
            presenter.onRequestFailed();
            timedOut = false;
            buttons.setConfirmText(getString(R.string.push_detail_show));
            buttons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else if (formListener != null) {
            // Otherwise both codes go out as strings under "mmn" and "sms" with the
            // TAG_PIN_VERIFICATION key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("mmn", mmnPinView.getText().toString());
            bundle.putSerializable("sms", smsPinView.getText().toString());
            formListener.onSubmit("TAG_PIN_VERIFICATION", null, bundle);
        }
    }
}
