package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.PinView;

import java.io.Serializable;

/**
 * Screen for two codes: a two-character text code and a four-digit numeric SMS code. Confirm is
 * enabled only while both are fully entered. After a timeout, confirm reports failure instead of
 * submitting.
 */
public final class MaidenNameSmsPinFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener, Serializable {
    
    SectionButtonsView buttons;
    
    public PinView mmnPinView;
    
    private PinView smsPinView;
    
    TextView timerText;
    
    public RequestFailureListener presenter;
    
    /**
     * Set to true by SmsPinTimerListener.onFinish on the UI thread. While it is true, the next
     * forward click reports failure instead of navigating.
     */
    boolean timedOut = false;
    private boolean mmnFilled = false;
    private boolean smsFilled = false;
    /**
     * The fragment is Serializable, but this field is transient, so it comes back null after
     * deserialization.
     */
    public transient MultiListenerCountDownTimer countdownTimer;
    public String hint;
    /**
     * 240000 ms is four minutes, which shows as "04:00".
     */
    public long timeoutMillis = 240000L;
    public NavigationListener navigator;
    
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Setup Mother's Maiden Name
        mmnPinView = (PinView) view.findViewById(R.id.imtfcid_mmn_pinview);
        if (hint != null && !hint.equals("")) {
            mmnPinView.setHint(hint);
        }
        mmnPinView.initPins(2, getLayoutInflater(savedInstanceState));
        mmnPinView.setMinFilledLength(2);
        mmnPinView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Each watcher sets only its own flag and then recomputes the button from both flags.
        // Editing either field after both are full therefore disables confirm again.
        mmnPinView.setPinTextChangeWatcher(new PinView.PinTextListener() {
            public final void onTextFilled() {
                mmnFilled = true;
                if (mmnFilled && smsFilled) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }
            
            public final void onTextChange() {
                mmnFilled = false;
                if (mmnFilled && smsFilled) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }
        });
        
        // Setup SMS PIN
        smsPinView = (PinView) view.findViewById(R.id.imtfcid_sms_pinview);
        smsPinView.setHint(getString(R.string.sms_pin_hint));
        smsPinView.initPins(4, getLayoutInflater(savedInstanceState));
        smsPinView.setMinFilledLength(4);
        smsPinView.setInputType(InputType.TYPE_CLASS_NUMBER);
        smsPinView.setPinTextChangeWatcher(new PinView.PinTextListener() {
            public final void onTextFilled() {
                smsFilled = true;
                if (mmnFilled && smsFilled) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }
            
            public final void onTextChange() {
                smsFilled = false;
                if (mmnFilled && smsFilled) {
                    buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.DISABLED);
                }
            }
        });
        
        // SmsPinTimerListener writes to this view, so it must be assigned before the first tick.
        timerText = (TextView) view.findViewById(R.id.imtfcid_timer);
        
        // Setup buttons
        buttons = (SectionButtonsView) view.findViewById(R.id.rcmt_button);
        buttons.setOnSectionButtonsListener(this);
        // Confirm starts disabled; the watchers enable it once both fields are filled.
        buttons.setState(SectionButtonsView.ButtonState.DISABLED);
        buttons.setConfirmText(getString(R.string.pattern_continue));
    }
    
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    public final void onResume() {
        super.onResume();
    }
    
    /**
     * Clears both codes and restores the default confirm text. Each field gets focus once and then
     * loses it, so neither field is left focused.
     */
    public final void resetFields() {
        buttons.setConfirmText(getString(R.string.pattern_continue));
        smsPinView.setText("");
        mmnPinView.setText("");
        mmnPinView.requestPinFocus();
        smsPinView.requestPinFocus();
        mmnPinView.clearFocus();
        smsPinView.clearFocus();
    }
    
    public final void onForwardClicked() {
        if (timedOut) {
            // presenter is not null-checked, so it must be set before a timeout can occur.
            presenter.onRequestFailed();
            timedOut = false;
            buttons.setConfirmText(getString(R.string.pattern_continue));
            buttons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else if (navigator != null) {
            Bundle args = new Bundle();
            // Both codes are read here, before resetFields clears them below. Reading them after
            // the reset would pass empty strings.
            args.putSerializable("mmn", mmnPinView.getText().toString());
            args.putSerializable("sms", smsPinView.getText().toString());
            
            navigator.navigateWithArgs("SMSPinFragment", args);
        }
        // Runs on both branches, so the fields are cleared after a failure report as well as after
        // navigation.
        resetFields();
    }
    
    public final void onPreviousClicked() {
        if (navigator != null) {
            navigator.navigateTo("SMSPinFragment");
        }
    }

    /**
     * The hint of the mother's-maiden-name field, e.g. which two of its letters to type; kept for
     * onViewCreated and put on the field at once when it is already there.
     */
    public final void setHintText(String hint) {
        this.hint = hint;
        if (mmnPinView != null) {
            mmnPinView.setHint(hint);
        }
    }

    /**
     * Readies a new attempt: not timed out, and both codes cleared once the views exist.
     */
    public final void init() {
        timedOut = false;
        if (buttons != null) {
            resetFields();
        }
    }

    /**
     * Counts timeoutMillis down again from the start; SmsPinTimerListener shows each tick and
     * marks the attempt timed out at the end.
     */
    public final void startTimer() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        countdownTimer = new MultiListenerCountDownTimer(200L, timeoutMillis);
        countdownTimer.addListener(new SmsPinTimerListener(this));
        countdownTimer.start();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_sms_pin2;
    }
}
