/*
 * A two-state switch drawn inside toggle_frame: one content view and one indicator are visible per
 * state, and a change slides the active indicator and cross-fades the content views. The state
 * lives in checked; clicks go through toggle and applyChecked, while an ACTION_UP touch picks the
 * state from the half of the frame it was released over. The slide animations can only be built
 * after the first global layout gives the frame's edges, so applyChecked skips the slide while
 * they are null and fades take 1 ms until layoutMeasured is set. animateTransition holds the
 * animating flag and calls the OnStateChangedListener when the fade-out ends.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import unnamed.AmountFormatter2;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewCompat;
import com.dorvevel.ingmobil.R;

public class IngToggleButton extends RelativeLayout {

    /**
     * Starts true; updateVisibility at the end of the constructor shows the checked views unless
     * setChecked changes the state later.
     */
    boolean checked = true;
    TranslateAnimation slideInAnimation;
    TranslateAnimation slideOutAnimation;
    int leftPosition;
    int rightPosition;
    /**
     * Half the frame's width in pixels, compared with the touch x, which is relative to the frame.
     */
    float midpoint;

    private OnStateChangedListener stateListener;

    private View uncheckedView;
    private View checkedView;
    /**
     * The indicator of the current state, on which the slide animations are started.
     */
    private View activeView;
    private View checkedIndicator;
    private View uncheckedIndicator;
    FrameLayout toggleFrame;

    /**
     * True from the start of a fade until the previous view's fade-out ends; while it is set,
     * applyChecked returns before changing state.
     */
    private boolean animating = false;
    boolean layoutMeasured = false;

    private Context appContext;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggle();
        }
    };

    private PowerManager powerManager;

    private final OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On LOLLIPOP and later, power-save mode or animations reported off by
            // AmountFormatter2.areAnimationsEnabled skip the swipe handling; returning false still
            // lets the click listener toggle the state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && powerManager != null) {
                if (powerManager.isPowerSaveMode() || !AmountFormatter2.areAnimationsEnabled(appContext))
                    return false;
            }

            // Only the release point counts. Example: with frame edges 10 and 210 the midpoint is
            // 100; a release at x 150 checks, one at x 60 unchecks, and a release on the side
            // already active changes nothing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (midpoint < event.getX()) {
                    if (!checked) {
                        activeView.startAnimation(slideInAnimation);
                        checked = true;
                        animateTransition(uncheckedView, checkedView, true);
                    }
                } else {
                    if (checked) {
                        activeView.startAnimation(slideOutAnimation);
                        checked = false;
                        animateTransition(checkedView, uncheckedView, true);
                    }
                }
            }

            // Returning false lets the frame's click listener also see the tap; as animating was
            // just set, that click's applyChecked returns without changing state if it comes while
            // the fade runs.
            return false;
        }
    };

    public IngToggleButton(Context context) {
        this(context, null);
    }

    public IngToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;

        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_ing_toggle_button, this, true);

        TypedArray style = getContext().obtainStyledAttributes(attrs, R.styleable.IngToggleButton);
        style.recycle();

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Removed on the first callback so the edges are captured once; layoutMeasured
                // guards against a second run.
                IngToggleButton.this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                if (!layoutMeasured) {
                    if (toggleFrame != null) {
                        leftPosition = toggleFrame.getLeft();
                        rightPosition = toggleFrame.getRight();
                        // Integer division happens before the float store: a 201-pixel-wide frame
                        // gives 100.
                        midpoint = (rightPosition - leftPosition) / 2;

                        // Distances are half the frame's width, negative when built in the checked
                        // state: with edges 10 and 210, slide-in goes from -100 to 0 and slide-out
                        // from 0 to -100; built unchecked, slide-in goes 0 to 100 and slide-out
                        // 100 to 0. The same pair is reused for every later change.
                        if (checked) {
                            slideInAnimation = new TranslateAnimation((leftPosition - rightPosition) / 2, 0, 0, 0);
                            slideOutAnimation =
                                    new TranslateAnimation(0, (leftPosition - rightPosition) / 2, 0, 0);
                        } else {
                            slideInAnimation =
                                    new TranslateAnimation(0, (rightPosition - leftPosition) / 2, 0, 0);
                            slideOutAnimation =
                                    new TranslateAnimation((rightPosition - leftPosition) / 2, 0, 0, 0);
                        }

                        slideInAnimation.setDuration(200);
                        // fillAfter keeps the indicator at its end offset once the 200 ms slide
                        // finishes.
                        slideInAnimation.setFillAfter(true);
                        slideOutAnimation.setDuration(200);
                        slideOutAnimation.setFillAfter(true);

                        layoutMeasured = true;
                    }
                }
            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);

        uncheckedView = findViewById(R.id.toggle_unchecked_view);
        checkedView = findViewById(R.id.toggle_checked_view);
        checkedIndicator = findViewById(R.id.toggle_checked_indicator);
        uncheckedIndicator = findViewById(R.id.toggle_unchecked_indicator);
        toggleFrame = (FrameLayout) findViewById(R.id.toggle_frame);
        // Both listeners sit on the frame, not on this layout; the overridden setOnClickListener
        // and setOnTouchListener below also target the frame and so replace them.
        toggleFrame.setOnClickListener(clickListener);
        toggleFrame.setOnTouchListener(touchListener);
        updateVisibility();
    }

    /**
     * Sets the state with no animation and no listener call, updating the content description and
     * the visible views at once.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        setContentDescriptionForTogglePosition(checked);
        updateVisibility();
    }

    /**
     * Set the visibility of the sub-views based on the state of the toggle
     */
    private void updateVisibility() {

        // Layout previews skip the visibility changes.
        if (isInEditMode())
            return;

        if (this.checked) {
            this.checkedView.setVisibility(View.VISIBLE);
            // Restores full alpha, which an earlier fade-out may have left at 0.
            this.checkedView.setAlpha(1f);
            this.uncheckedView.setVisibility(View.INVISIBLE);
            this.checkedIndicator.setVisibility(View.VISIBLE);
            this.uncheckedIndicator.setVisibility(View.INVISIBLE);
            this.activeView = checkedIndicator;
        } else {
            this.uncheckedView.setVisibility(View.VISIBLE);
            this.uncheckedView.setAlpha(1f);
            this.checkedView.setVisibility(View.INVISIBLE);
            this.uncheckedIndicator.setVisibility(View.VISIBLE);
            this.checkedIndicator.setVisibility(View.INVISIBLE);
            this.activeView = uncheckedIndicator;
        }
    }

    /**
     * Fades newView in from alpha 0 while previousView fades to 0, over 200 ms after the first
     * layout or 1 ms before it. Only previousView's end clears animating and, when notifyListener
     * is true, calls the listener with the checked value at that moment.
     */
    private void animateTransition(final View previousView, final View newView, final boolean notifyListener)  {
        animating = true;
        int animDuration = layoutMeasured ? 200 : 1;
        newView.setAlpha(0f);
        newView.setVisibility(View.VISIBLE);
        // Clearing the listener on newView's animator drops one left from an earlier transition in
        // which it faded out, so its end does not clear animating or notify a second time.
        ViewCompat.animate(newView)
                .alpha(1f)
                .setDuration(animDuration)
                .setListener((ViewPropertyAnimatorListener) null)
                .start();

        ViewCompat.animate(previousView)
                .alpha(0f)
                .setDuration(animDuration)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        if (stateListener != null && notifyListener) {
                            stateListener.onStateChanged(checked);
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
    }

    /**
     * Moves the toggle to the given state with the slide and fade, calling the listener at the end
     * when notifyListener is true.
     */
    public final void applyChecked(boolean checked, boolean notifyListener) {
        // Describes and announces the state held before the call, even when nothing changes.
        setContentDescriptionForTogglePosition(this.checked);
        announceStateChange();

        if (this.checked == checked) {
            return;
        }

        // The two states differ here, so this leaves checked at its current value; the branch
        // below then flips it to the target. Example: checked true with target false takes the
        // first branch and ends false.
        this.checked = !checked;

        // While a fade runs the call is dropped and the state stays as it was.
        if (animating) {
            return;
        }

        if (this.checked) {
            // The slide is skipped while the animations are still null before the first layout.
            if (slideOutAnimation != null) activeView.startAnimation(slideOutAnimation);
            this.checked = false;
            setContentDescriptionForTogglePosition(this.checked);
            announceStateChange();
            animateTransition(checkedView, uncheckedView, notifyListener);
        } else {
            if (slideInAnimation != null) activeView.startAnimation(slideInAnimation);
            this.checked = true;
            setContentDescriptionForTogglePosition(this.checked);
            announceStateChange();
            animateTransition(uncheckedView, checkedView, notifyListener);
        }

    }

    public final void setCheckedWithAnimation(boolean checked) {
        applyChecked(checked, true);
    }

    /**
     * Enables or disables only the frame, so its click and touch listeners stop firing; the shown
     * state is unchanged.
     */
    public void setIsEnabled(boolean isEnabled) {
        this.toggleFrame.setEnabled(isEnabled);
    }

    /**
     * Runs the internal click handler directly, which toggles with animation and a listener call
     * whatever listener the frame now has.
     */
    public final void invokeClick(View v) {
        clickListener.onClick(v);
    }

    public final boolean invokeTouch(View v, MotionEvent event) {
        return touchListener.onTouch(v, event);
    }

    /**
     * Flips the current state with animation and notifies the listener.
     */
    public final void toggle() {
        applyChecked(!this.checked, true);
    }

    @Override
    public void setOnDragListener(OnDragListener oDragListener) {
        super.setOnDragListener(oDragListener);
    }

    public boolean getIsChecked() {
        return this.checked;
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean isChecked);
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.stateListener = onStateChangedListener;
    }

    /**
     * Replaces the frame's internal toggle-on-click listener instead of setting one on this
     * layout; setOnTouchListener below does the same for the swipe handler.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.toggleFrame.setOnClickListener(clickListener);
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.toggleFrame.setOnTouchListener(touchListener);
    }

    /**
     * Uses the toggle_on or toggle_off string as the frame's content description for screen
     * readers.
     */
    private void setContentDescriptionForTogglePosition(boolean isChecked) {
        if (this.toggleFrame != null) {
            if (isChecked) {
                this.toggleFrame.setContentDescription(getResources().getString(R.string.toggle_on));
            }
            else {
                this.toggleFrame.setContentDescription(getResources().getString(R.string.toggle_off));
            }
        }
    }

    /**
     * TYPE_VIEW_SELECTED prompts accessibility services to read the frame's current description.
     */
    private void announceStateChange() {
        if (this.toggleFrame != null) {
            this.toggleFrame.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }
}
