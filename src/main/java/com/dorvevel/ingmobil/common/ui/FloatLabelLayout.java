/*
 * Lays a floating label over a single input child and animates it between two states: NORMAL
 * (label at rest in its normal typeface, color and size) and SHRUNK (label moved up in the shrunk
 * typeface and a smaller text size, input moved down and faded in). Each non-label child passes
 * through addView into setPresentedView, which picks inputView and leafView and attaches focus or
 * text listeners. All those listeners call the static updateHintState. It reads the input's
 * content and focus, runs shrinkHint or resetHint and records hintState. When the layout still has
 * zero height, the call is deferred through HintRestoreListener. The animators map and the
 * animating flag are shared by the animation listeners and updateHintState, so a new transition
 * can cancel or restart one still running.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.advance.CVVView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.customview.PinView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ViewUtils;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;

public class FloatLabelLayout extends RelativeLayout {
    /**
     * Keys 0 and 1 hold shrinkHint's label and input animators, keys 2 and 3 hold resetHint's.
     * Each put replaces the earlier animator under that key, so only the latest of each kind can
     * be cancelled.
     */
    HashMap<Integer, ViewPropertyAnimatorCompat> animators = new HashMap<>();
    /**
     * The first presented child, or for a group the deepest group met before its first leaf; its
     * height drives the translations in shrinkHint and its type picks the branch in
     * updateHintState.
     */
    View inputView;
    /**
     * Starts NORMAL and is changed only by updateHintState, right after it calls shrinkHint or
     * resetHint.
     */
    HintState hintState = HintState.NORMAL;
    private TextView hintView;
    private Typeface normalTypeface;
    private Typeface shrunkTypeface;
    private Interpolator interpolator;
    private CharSequence hint;
    /**
     * Mirrors the last setEnabled value; the one-shot layout listener reads it to choose the label
     * color.
     */
    private Boolean enabled = true;

    /**
     * The view that listeners are attached to and whose text and hint are read; it equals
     * inputView unless the presented child is a group.
     */
    View leafView = null;
    /**
     * True from the start of any shrink or reset translation until that translation ends or is
     * cancelled; updateHintState's fallback branch uses it to restart a shrink that is still
     * running.
     */
    boolean animating = false;

    public FloatLabelLayout(Context context) {
        this(context, null);
    }

    public FloatLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read once for the hint text at index 0 and recycled after use, further down in this
        // constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLabelLayout);

        // Runs on a later layout pass, when XML children have been added and inputView chosen. It
        // applies the initial label styling, puts the label in front of the input and moves the
        // input's hint into the label. It removes itself first, so later layouts cannot reset the
        // styling of a shrunk label.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // No input child, or typefaces never loaded (layout editor preview), leaves
                // nothing to style.
                if (hintView == null || normalTypeface == null || inputView == null) {
                    return;
                }

                hintView.setTypeface(normalTypeface);
                hintView.setTag(getContext().getString(R.string.float_hint_typeface_normal));
                // The disabled color overrides either state color.
                if (!enabled)
                    hintView.setTextColor(Color.parseColor("#868686"));
                else {
                    if (hintState == HintState.NORMAL)
                        hintView.setTextColor(getResources().getColor(R.color.step_active_bottom));
                    else if (hintState == HintState.SHRUNK)
                        hintView.setTextColor(getResources().getColor(R.color.select_button_active));
                }
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.float_hint_text_size));

                // The label is added in the constructor, before any XML child, so without this the
                // input would be drawn over it.
                hintView.bringToFront();
                updateHintVisibility();
            }
        });

        // Created before setmHint is called below, because setmHint writes straight into this
        // view.
        hintView = new TextView(context);
        hintView.setMaxLines(1);
        hintView.setSingleLine();
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.float_hint_text_size));
        // addView checks this id, together with a non-null tag, to recognise the label and keep it
        // out of setPresentedView.
        hintView.setId(R.id._float_hint_view);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // The label is hidden from accessibility services; the call exists only from API 16.
            hintView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        // May be null when the attribute is absent; updateHintVisibility then copies the input's
        // own hint into the label instead.
        setmHint(a.getText(0));

        // Pivot at the top-left corner, so the scale animators in resetHint work from that corner.
        ViewCompat.setPivotX(hintView, 0f);
        ViewCompat.setPivotY(hintView, 0f);

        // Typefaces load only at runtime; in edit mode they stay null and the layout listener
        // returns early.
        if (!isInEditMode()) {
            shrunkTypeface = ViewUtils.getTypeface(context, 9);
            normalTypeface = ViewUtils.getTypeface(context, 8);
            hintView.setTypeface(normalTypeface);
        }

        // The tag must be set before the addView below, because a label with a null tag would be
        // treated as the input.
        hintView.setTag(context.getString(R.string.float_hint_typeface_normal));
        a.recycle();

        // Goes through the overridden addView, where the id and tag above keep the label from
        // being presented.
        addView(hintView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Uses fast_out_slow_in from API 21 and decelerate before that; shared by all four
        // translation animators.
        interpolator = AnimationUtils.loadInterpolator(context,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.interpolator.fast_out_slow_in : android.R.anim.decelerate_interpolator);
    }

    /**
     * The other ViewGroup addView overloads, including those used when inflating XML children, end
     * up here. So every child passes this check, and its params are converted to RelativeLayout
     * params.
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child.getTag() == null || child.getId() != R.id._float_hint_view) {
            setPresentedView(child);
        }

        super.addView(child, index, new RelativeLayout.LayoutParams(params));
    }

    // Hooks the hint to the added view; view groups are searched for their first non-group descendant.
    private void setPresentedView(View child) {
        // Runs at most twice. The group branch replaces child with its first non-group descendant
        // and loops once more to hook that leaf. Every other branch breaks or returns.
        while (true) {
            // Only the first presented child sets inputView and leafView; later children keep the
            // first values.
            if (inputView == null) {
                inputView = child;
                leafView = child;
            }

            // IngEditText is checked before EditText, so it takes the addFocusChangeListener
            // path.
            if (leafView instanceof IngEditText) {
                final IngEditText editText = (IngEditText) leafView;

                editText.addFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        updateHintState(FloatLabelLayout.this, focused);
                    }
                });
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text appearing while NORMAL shrinks the label even without focus, for
                        // example after setText. Text cleared while SHRUNK resets it only if the
                        // leaf is unfocused, so an empty focused field stays shrunk.
                        if (hintState == HintState.NORMAL && s.toString().length() > 0) {
                            updateHintState(FloatLabelLayout.this, true);
                        } else if (hintState == HintState.SHRUNK && s.toString().length() == 0) {
                            if (!leafView.hasFocus()) {
                                updateHintState(FloatLabelLayout.this, false);
                            }
                        }
                    }
                });
                break;
            } else if (leafView instanceof EditText) {
                final EditText editText = (EditText) leafView;

                // setOnFocusChangeListener replaces any focus listener already on the EditText,
                // whereas the fallback branch chains the previous one.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        updateHintState(FloatLabelLayout.this, focused);
                    }
                });
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (hintState == HintState.NORMAL && s.toString().length() > 0) {
                            updateHintState(FloatLabelLayout.this, true);
                        } else if (hintState == HintState.SHRUNK && s.toString().length() == 0) {
                            if (!leafView.hasFocus()) {
                                updateHintState(FloatLabelLayout.this, false);
                            }
                        }
                    }
                });
                break;
            } else if (child instanceof PinView) {
                // Tests child rather than leafView, and watches only focus; no text watcher is
                // added.
                final PinView editText = (PinView) child;

                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        updateHintState(FloatLabelLayout.this, focused);
                    }
                });
                break;
            } else if (child.getClass().getName().equals(AmountView.class.getName())) {
                ((AmountView) child).setOnStateChanged(new AmountView.OnStateChangedListener() {
                    @Override
                    public void onStateChanged(boolean isFocused) {
                        updateHintState(FloatLabelLayout.this, isFocused);
                    }
                });
                break;
            } else if (child instanceof CVVView) {
                ((CVVView) child).setOnStateChanged(new CVVView.StateChangedListener() {
                    @Override
                    public void onStateChanged() {
                        // Every state change of the CVVView is reported as focused.
                        updateHintState(FloatLabelLayout.this, true);
                    }
                });
                break;
            } else if (child instanceof ViewGroup) {
                // Example: a LinearLayout holding a FrameLayout holding an EditText yields
                // [LinearLayout, FrameLayout, EditText]. inputView ends as the FrameLayout,
                // leafView and child become the EditText, and the next pass takes the EditText
                // branch.
                List<View> subViews = getAllDescendants(child);
                boolean leafFound = false;

                for (View view : subViews) {
                    boolean isInputViewGroup = view instanceof ViewGroup;
                    if (isInputViewGroup) {
                        inputView = view;
                    }
                    if (!isInputViewGroup) {
                        leafView = view;
                        child = leafView;
                        leafFound = true;
                        break;
                    }
                }
                // no non-group descendant: nothing to hook
                if (!leafFound) {
                    return;
                }
            } else if (child instanceof TextView) {
                ((TextView) child).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (hintState == HintState.NORMAL && s.toString().length() > 0) {
                            updateHintState(FloatLabelLayout.this, true);
                        } else if (hintState == HintState.SHRUNK && s.toString().length() == 0) {
                            if (!leafView.hasFocus()) {
                                updateHintState(FloatLabelLayout.this, false);
                            }
                        }
                    }
                });
                return;
            } else {
                // Captured so the new listener can call it after updating the hint instead of
                // dropping it.
                final View.OnFocusChangeListener previous = child.getOnFocusChangeListener();
                child.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        updateHintState(FloatLabelLayout.this, focused);

                        if (previous != null) {
                            previous.onFocusChange(view, focused);
                        }
                    }
                });
                break;
            }
        }
    }

    final void shrinkHint() {
        // Runs first so the input's hint has moved into the label before the animation starts.
        updateHintVisibility();

        float density = getResources().getDisplayMetrics().density;
        // Example: layout height 120, input 60, label 20 and density 2 give (120 - 60 - 20) / 2 +
        // 6 = 26. The label then moves by -((120 - 60) / 2 - 26) = -4 and the input by +4.
        // Divisions are integer divisions.
        int textYOffset = (getHeight() - inputView.getHeight() - hintView.getHeight()) / 2 + Math.round(3 * density);

        // Animates the label size in sp from 18 to 13.9986 over 300 ms; it is started only on API
        // 16 and above, in the block at the end.
        final android.animation.ValueAnimator textSizeAnimator = android.animation.ValueAnimator.ofFloat(18f, 13.9986f);

        hintView.setTypeface(shrunkTypeface);
        // The tag records which typeface the label holds; resetHint and the layout listener write
        // the other string.
        hintView.setTag(getContext().getString(R.string.form_text_typeface));

        if (isEnabled())
            hintView.setTextColor(getResources().getColor(R.color.select_button_active));
        else
            hintView.setTextColor(Color.parseColor("#868686"));

        textSizeAnimator.setDuration(300);
        textSizeAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator valueAnimator) {
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (Float) valueAnimator.getAnimatedValue());
            }
        });
        // Key 0 is the label's upward move; all four translation listeners toggle the shared
        // animating flag.
        animators.put(0, ViewCompat.animate(hintView).translationY((float) -((getHeight() - inputView.getHeight()) / 2 - textYOffset)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(View view) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(View view) {
                animating = false;
            }
        }).setInterpolator(interpolator));

        // Key 1 moves the input down by the same amount the label moves up.
        animators.put(1, ViewCompat.animate(inputView).translationY((float) ((getHeight() - inputView.getHeight()) / 2 - textYOffset)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(View view) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(View view) {
                animating = false;
            }
        }).setInterpolator(interpolator));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Fades the input in from alpha 0; with fill-after it keeps alpha 1 once finished.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            alphaAnimation.setFillAfter(true);
            inputView.startAnimation(alphaAnimation);
            textSizeAnimator.start();
        }
    }

    /**
     * Reverses shrinkHint: normal typeface and color, and both translations back to 0 under keys 2
     * and 3. The text size jumps straight back to the dimension value instead of animating.
     */
    final void resetHint() {
        updateHintVisibility();

        hintView.setTypeface(normalTypeface);
        hintView.setTag(getContext().getString(R.string.float_hint_typeface_normal));
        if (isEnabled())
            hintView.setTextColor(getResources().getColor(R.color.step_active_bottom));
        else
            hintView.setTextColor(Color.parseColor("#868686"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.float_hint_text_size));
        ViewPropertyAnimatorCompat hintAnimator = ViewCompat.animate(hintView).translationY(0).setDuration(300);
        // restore the hint's scale
        View hintTarget = hintView;
        if (hintTarget != null) {
            // The scale animators are started with default settings and are not stored in
            // animators, so updateHintState cannot cancel them.
            hintTarget.animate().scaleX(1.0F);
        }
        View hintTargetForY = hintView;
        if (hintTargetForY != null) {
            hintTargetForY.animate().scaleY(1.0F);
        }
        animators.put(2, hintAnimator.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(View view) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(View view) {
                animating = false;
            }
        }).setInterpolator(interpolator));
        animators.put(3, ViewCompat.animate(inputView).translationY(0).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(View view) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(View view) {
                animating = false;
            }
        }).setInterpolator(interpolator));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Fades the input to alpha 0 and, with fill-after, holds it there until the next
            // shrink fades it back in.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(300);
            alphaAnimation.setFillAfter(true);
            inputView.startAnimation(alphaAnimation);
        }
    }

    /**
     * Depth-first listing in which each child's sublist is preceded by the group itself. A group
     * with n children therefore appears n times, a non-group gives just itself, and an empty group
     * gives an empty list, which makes setPresentedView return without hooking anything.
     */
    private ArrayList<View> getAllDescendants(View v) {
        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);

            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();

        ViewGroup viewGroup = (ViewGroup) v;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllDescendants(child));

            result.addAll(viewArrayList);
        }
        return result;

    }

    public CharSequence getmHint() {
        return hint;
    }

    /**
     * Writes the text straight into the label; null clears it.
     */
    public void setmHint(CharSequence mHint) {
        this.hint = mHint;
        hintView.setText(hint);
    }

    /**
     * While no hint is known, copies the hint from the input, or from the leaf of a group, into
     * the label; once a hint exists, later calls only clear it. In both cases the input's own hint
     * is set to null so it never shows under the label. If the input has no hint, hint stays null
     * and the next call tries again.
     */
    public final void updateHintVisibility() {
        if (hint == null) {
            if (inputView instanceof TextView) {
                setmHint(((TextView) inputView).getHint());
                ((TextView) inputView).setHint(null);
            } else if (inputView instanceof PinView) {
                setmHint(((PinView) inputView).getHint());
                ((PinView) inputView).setHint(null);
            } else if (inputView instanceof ViewGroup) {
                if (leafView instanceof TextView) {
                    setmHint(((TextView) leafView).getHint());
                    ((TextView) leafView).setHint(null);
                } else if (leafView instanceof PinView) {
                    setmHint(((PinView) leafView).getHint());
                    ((PinView) leafView).setHint(null);
                }
            }
        } else {
            if (inputView instanceof TextView) {
                ((TextView) inputView).setHint(null);
            } else if (inputView instanceof PinView) {
                ((PinView) inputView).setHint(null);
            } else if (inputView instanceof ViewGroup) {
                if (leafView instanceof TextView) {
                    ((TextView) leafView).setHint(null);
                } else if (leafView instanceof PinView) {
                    ((PinView) leafView).setHint(null);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public HintState getCurrentHintState() {
        return hintState;
    }

    /**
     * Static, so the input listeners and HintRestoreListener share one entry point that takes the
     * layout explicitly.
     */
    static void updateHintState(FloatLabelLayout layout, Boolean focused) {
        // not laid out yet: retry once the layout has a height
        if (layout.getHeight() == 0) {
            // Every zero-height call registers a new listener, which replays this call with the
            // same focus value once a layout pass gives the layout a height.
            HintRestoreListener restoreListener = new HintRestoreListener(layout, focused);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(restoreListener);
            return;
        }

        if (layout.inputView == null)
            return;

        // Stays false for inputs that are neither a TextView nor a PinView, and for groups whose
        // leaf is neither; the fallback branch then decides on focus alone.
        boolean hasContent = false;

        if (layout.inputView instanceof TextView) {
            hasContent = !TextUtils.isEmpty(((TextView) layout.inputView).getText());
        } else if (layout.inputView instanceof PinView) {
            hasContent = !TextUtils.isEmpty(((PinView) layout.inputView).getText());
        } else if (layout.inputView instanceof ViewGroup) {
            if (layout.leafView instanceof TextView) {
                hasContent = !TextUtils.isEmpty(((TextView) layout.leafView).getText());
            } else if (layout.leafView instanceof PinView) {
                hasContent = !TextUtils.isEmpty(((PinView) layout.leafView).getText());
            }
        }

        // IngEditText and EditText share the same rule. An empty, unfocused input resets the
        // label; otherwise the label shrinks only from NORMAL, so repeated focus events while
        // SHRUNK do nothing.
        if (layout.inputView instanceof IngEditText) {
            if (!hasContent && !focused) {
                layout.resetHint();
                layout.hintState = HintState.NORMAL;
            } else {
                if (layout.hintState == HintState.NORMAL) {
                    layout.shrinkHint();
                    layout.hintState = HintState.SHRUNK;
                }
            }
        } else if (layout.inputView instanceof EditText) {
            if (!hasContent && !focused) {
                layout.resetHint();
                layout.hintState = HintState.NORMAL;
            } else {
                if (layout.hintState == HintState.NORMAL) {
                    layout.shrinkHint();
                    layout.hintState = HintState.SHRUNK;
                }
            }
        } else if (layout.inputView instanceof TextView) {
            // A non-editable TextView ignores focus: content alone decides.
            if (!hasContent) {
                layout.resetHint();
                layout.hintState = HintState.NORMAL;
            } else {
                if (layout.hintState == HintState.NORMAL) {
                    layout.shrinkHint();
                    layout.hintState = HintState.SHRUNK;
                }
            }
        } else {
            // Reached by every other input, such as the group in the example above. Pending
            // animators from both transitions are cancelled first, so a reset can interrupt a
            // running shrink. A shrink also reruns while animating is true even if hintState is
            // already SHRUNK.
            if (!hasContent && !focused) {

                if (layout.animators.get(0) != null)
                    layout.animators.get(0).cancel();

                if (layout.animators.get(1) != null)
                    layout.animators.get(1).cancel();

                if (layout.animators.get(2) != null)
                    layout.animators.get(2).cancel();

                if (layout.animators.get(3) != null)
                    layout.animators.get(3).cancel();

                layout.resetHint();
                layout.hintState = HintState.NORMAL;
            } else if (layout.hintState == HintState.NORMAL || layout.animating) {
                if (layout.animators.get(0) != null)
                    layout.animators.get(0).cancel();

                if (layout.animators.get(1) != null)
                    layout.animators.get(1).cancel();

                if (layout.animators.get(2) != null)
                    layout.animators.get(2).cancel();

                if (layout.animators.get(3) != null)
                    layout.animators.get(3).cancel();

                layout.shrinkHint();
                layout.hintState = HintState.SHRUNK;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the label color follows the flag; the state color is used when enabled and the
        // fixed disabled color otherwise.
        this.enabled = enabled;
        if (!this.enabled)
            hintView.setTextColor(Color.parseColor("#868686"));
        else {
            if (hintState == HintState.NORMAL)
                hintView.setTextColor(getResources().getColor(R.color.step_active_bottom));
            else if (hintState == HintState.SHRUNK)
                hintView.setTextColor(getResources().getColor(R.color.select_button_active));
        }

        super.setEnabled(enabled);
    }

    public enum HintState {
        SHRUNK, NORMAL
    }
}
