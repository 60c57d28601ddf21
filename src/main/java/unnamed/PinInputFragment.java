/*
 * SMS PIN entry card with a four-digit PinView and a countdown showing the time left. When the
 * host activity implements SmsCodeCallback, it is kept as the listener, and its enabled state
 * follows the PIN's progress through an EditTextWatcher. onViewCreated starts a
 * MultiListenerCountDownTimer with a TimerCallback; that callback posts TickRunnable and
 * FinishRunnable to the UI thread, and those read this fragment's package-private views. The timer
 * is stopped on detach, when the fragment is hidden, and before any new timer replaces it.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.customview.PinView;

public final class PinInputFragment extends BaseFragment {
    private EditTextWatcher.TextCallback pinListener;

    /**
     * Stays null when the host does not implement SmsCodeCallback, so each use of it checks for
     * null first.
     */
    public SmsCodeCallback listener;

    public PinCallback pinCallback;

    /**
     * timerLayout, timerText and pinView are package-private so that TickRunnable and
     * FinishRunnable can update them.
     */
    RelativeLayout timerLayout;
    TextView timerText;
    private long delayTime;
    private long animTime;
    private View leftView;
    PinView pinView;

    public MultiListenerCountDownTimer countdownTimer;

    public static PinInputFragment newInstance() {
        final PinInputFragment fragment = new PinInputFragment();

        final Bundle args = new Bundle();
        // 240000 ms is a four-minute countdown; the animation lasts 300 ms.
        args.putLong("DELAYTIME", 240000);
        args.putLong("ANIMTIME", 300);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final int getContentView() {
        return R.layout.content_card_fragment_pin_input;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Unlike the phone fragments, a host without the interface is only logged and attach
        // continues.
        try {
            listener = (SmsCodeCallback) context;
        } catch (final ClassCastException e) {
            getTAG();
            e.getMessage();
            ErrorLogger.logError();
        }
    }

    @Override
    public void onDetach() {
        // Stopping before detach keeps the timer from posting through getActivity, which returns
        // null once the fragment is detached.
        cancelTimer();
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the countdown, but showing the fragment again does not restart it; only
        // onViewCreated starts a timer.
        if (hidden) {
            cancelTimer();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without authorization, no views are bound and no timer starts.
        if (!isAuthorized()) {
            return;
        }

        pinView = view.findViewById(R.id.sms_edittext);
        timerText = view.findViewById(R.id.remaining_time_text);
        leftView = view.findViewById(R.id.left_logo);
        timerLayout = view.findViewById(R.id.remaining_time_text_layout);
        pinView.initPins(4, getActivity().getLayoutInflater());
        // Four pin boxes, with a minimum filled length of 1 passed to the view.
        pinView.setMinFilledLength(1);
        pinView.setHint(R.string.text_enter_sms_pin);
        // Each text update turns the listener off, and the watcher's length-reached call, built
        // below with 4, turns it back on.
        pinListener = new EditTextWatcher.TextCallback() {
            @Override
            public final void onTextUpdated(final String text) {
                if (listener != null) {
                    listener.setEnabled(false);
                }
            }

            @Override
            public final void onLengthReached() {
                if (listener != null) {
                    listener.setEnabled(true);
                }
            }
        };
        pinView.getEditText().addTextChangedListener(new EditTextWatcher(pinListener, 4));

        // Falls back to one minute when the argument is missing; newInstance always sets four
        // minutes.
        delayTime = getArguments().getLong("DELAYTIME", 1 * 60 * 1000);
        animTime = getArguments().getLong("ANIMTIME", 300);
        performPinViewAnimations();
        // Any earlier timer is stopped before a new one replaces it, so two countdowns never write
        // to the same views.
        cancelTimer();

        countdownTimer = new MultiListenerCountDownTimer(200L, delayTime);
        countdownTimer.addListener(new TimerCallback(this));

        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    private void performPinViewAnimations() {
        Animation animSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animSlide.setDuration(animTime);
        animSlide.setInterpolator(new AccelerateDecelerateInterpolator());
        leftView.startAnimation(animSlide);

        animSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animSlide.setDuration(animTime);
        animSlide.setInterpolator(new AccelerateDecelerateInterpolator());
        timerText.startAnimation(animSlide);
    }

    public void animateOut(final Animation.AnimationListener listener) {
        final Animation slideIn = createSlideInAnimation();
        slideIn.setAnimationListener(listener);
        leftView.startAnimation(createSlideOutAnimation());
        timerText.startAnimation(slideIn);
    }

    public String getPin() {
        return pinView.getText().toString();
    }

    public boolean isPinComplete() {
        // Complete means exactly four characters.
        return pinView.getText().length() == 4;
    }

    public void cancelTimer() {
        // Does nothing before a timer has been created.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    public void clearPin() {
        // pinView is null until the view has been created and authorized, so clearing earlier is a
        // no-op.
        if (pinView != null) {
            pinView.setText("");
        }
    }

    private Animation createSlideOutAnimation() {
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(animTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }

    private Animation createSlideInAnimation() {
        // Moves a view one width to its right; animateOut uses it for the timer text and reports
        // its end to the listener.
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(animTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }

    public interface PinCallback {

    }

}
