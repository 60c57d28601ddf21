/*
 * Shows a three-digit CVV as three masked one-digit numeric fields. The digit at disabledIndex
 * cannot be typed and shows the known CVV digit, so the user types only the other two. One shared
 * TextWatcher moves focus to the leftmost typeable empty field and, once none is left, hides the
 * keyboard and reports the input as filled. One shared key listener handles delete by clearing a
 * digit and stepping back, and reports the input as not filled. setCVV and setDisabledIndex both
 * go through refreshInputs, which also clears any digits the user typed.
 */
package com.dorvevel.ingmobil.activity.cards.advance;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.customview.IngEditText;

import com.dorvevel.ingmobil.R;

public class CVVView extends LinearLayout implements View.OnFocusChangeListener {
    private Context context;
    private int focusMode;
    private float digitSize;
    private int backgroundColor;
    /**
     * Position 0, 1 or 2 of the digit that is shown but not typed. refreshInputs acts only on
     * these three values, so any other value leaves the fields' enabled state and text as they
     * were.
     */
    private int disabledIndex;
    private int textColor;
    /**
     * Known CVV. Only a value exactly three characters long is used, and only its character at
     * disabledIndex is ever shown.
     */
    private String cvv;

    public interface InputChangedListener {
        void onInputChanged(boolean isFilled);
    }

    /**
     * Receives true when a text change leaves no typeable field empty, and false on each handled
     * delete.
     */
    private InputChangedListener inputChangedListener;

    public StateChangedListener getOnStateChanged() {
        return stateChangedListener;
    }

    public void setOnStateChanged(StateChangedListener onStateChanged) {
        this.stateChangedListener = onStateChanged;
    }

    private StateChangedListener stateChangedListener;

    public interface StateChangedListener {
        void onStateChanged();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    private IngEditText firstInput;
    private IngEditText secondInput;
    private IngEditText thirdInput;

    public CVVView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CVVView);

        // These are positional indices into R.styleable.CVVView. If that styleable's
        // entries are reordered, each line reads a different attribute. An absent attribute keeps
        // the field's default of 0.
        digitSize = attributes.getDimension(4, digitSize);
        backgroundColor = attributes.getColor(0, backgroundColor);
        textColor = attributes.getColor(1, textColor);
        focusMode = attributes.getInt(3, focusMode);
        disabledIndex = attributes.getInt(2, disabledIndex);

        if (disabledIndex == 0 && firstInput != null) {
            firstInput.setFocusable(false);
        }

        attributes.recycle();

        View view = inflate(this.context, R.layout.view_cvv, this);

        // Each field is looked up in the layout just inflated into this view, and the casts
        // require those ids to be IngEditText views.
        firstInput = (IngEditText) view.findViewById(R.id.etCvvFirst);
        secondInput = (IngEditText) view.findViewById(R.id.etCvvSecond);
        thirdInput = (IngEditText) view.findViewById(R.id.etCvvThird);

        // A disabled first digit passes the focus on to the second one
        firstInput.addFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && disabledIndex == 0) {
                    secondInput.requestFocus();
                }
            }
        });

        // When the first digit is typeable, a touch makes it focusable again, because
        // setDisabledIndex(0) removed that and other indices only restore focusable-in-touch-mode.
        // Returning false lets the field handle the touch as usual.
        firstInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (disabledIndex != 0) {
                    firstInput.setFocusable(true);
                    firstInput.clearFocus();
                    firstInput.requestFocusFromTouch();
                }
                return false;
            }
        });

        // Each field accepts numbers only and masks the digit it shows.
        firstInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        firstInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        secondInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        secondInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        thirdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        thirdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());


        // digitSize is already in pixels, so each field is a square digitSize px on each side.
        firstInput.setWidth((int) digitSize);
        firstInput.setHeight((int) digitSize);
        secondInput.setWidth((int) digitSize);
        secondInput.setHeight((int) digitSize);
        thirdInput.setWidth((int) digitSize);
        thirdInput.setHeight((int) digitSize);

        invalidate();

        // All three fields share one watcher and one key listener, so that logic checks the fields
        // itself rather than relying on which one fired.
        firstInput.addTextChangedListener(textWatcher);
        secondInput.addTextChangedListener(textWatcher);
        thirdInput.addTextChangedListener(textWatcher);

        firstInput.setOnKeyListener(keyListener);
        secondInput.setOnKeyListener(keyListener);
        thirdInput.setOnKeyListener(keyListener);

        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged();
        }

        // At this point cvv is still null, so the disabled field starts as "*" and the other two
        // start empty.
        refreshInputs();
    }

    // The disabled digit shows the known CVV digit (or "*"), the others are cleared
    private void refreshInputs() {
        if (disabledIndex == 0) {
            firstInput.setEnabled(false);
            secondInput.setEnabled(true);
            thirdInput.setEnabled(true);
            // For example, cvv "123" shows "1" here, while a null, empty or non-three-character
            // cvv shows "*". Each setText fires the shared TextWatcher, which may move the focus.
            firstInput.setText(TextUtils.isEmpty(cvv) || cvv.length() != 3 ? "*" : cvv.toCharArray()[0] + "");
            secondInput.setText("");
            thirdInput.setText("");
        } else if (disabledIndex == 1) {
            secondInput.setEnabled(false);
            firstInput.setEnabled(true);
            thirdInput.setEnabled(true);
            secondInput.setText(TextUtils.isEmpty(cvv) || cvv.length() != 3 ? "*" : cvv.toCharArray()[1] + "");
            firstInput.setText("");
            thirdInput.setText("");
        } else if (disabledIndex == 2) {
            thirdInput.setEnabled(false);
            firstInput.setEnabled(true);
            secondInput.setEnabled(true);
            thirdInput.setText(TextUtils.isEmpty(cvv) || cvv.length() != 3 ? "*" : cvv.toCharArray()[2] + "");
            firstInput.setText("");
            secondInput.setText("");
        }
    }

    private static float toPixels(Context context, float dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Time of the last handled delete, shared by all three fields.
     */
    long lastKeyPressTime;
    final long keyDebounceMillis = 200;

    // Delete clears the current digit and moves back to the previous enabled one
    OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The action is not checked, so a key press and its release both arrive here. Only the
            // first delete in any 200 ms window is handled; a later one inside that window returns
            // false and falls to the field's default handling.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                long time = System.currentTimeMillis();
                if (time - lastKeyPressTime > keyDebounceMillis) {
                    lastKeyPressTime = time;

                    // From the third field, a typed digit is cleared and focus moves back to the
                    // second field, or to the first when the second is the disabled one.
                    if (v == thirdInput) {
                        if (thirdInput.isEnabled() && thirdInput.getText().toString().length() > 0) {
                            thirdInput.setText("");
                        }
                        if (secondInput.isEnabled()) {
                            secondInput.requestFocus();
                        } else {
                            firstInput.requestFocus();
                        }
                    } else if (v == secondInput) {
                        if (secondInput.isEnabled() && secondInput.getText().toString().length() > 0) {
                            secondInput.setText("");
                        }
                        if (firstInput.isEnabled()) {
                            firstInput.requestFocus();
                        }
                    }

                    // In the first field, delete clears it if it is typeable, since there is no
                    // earlier field to move to.
                    if (firstInput == v) {
                        if (firstInput.isEnabled()) {
                            firstInput.setText("");
                        }
                    }

                    if (inputChangedListener != null) {
                        inputChangedListener.onInputChanged(false);
                    }

                    // Consuming the event keeps the field's own delete handling from also running.
                    return true;
                }
            }

            return false;
        }
    };

    // Moves the focus to the first empty digit, or hides the keyboard once all are filled
    TextWatcher textWatcher = new TextWatcher() {
        private boolean suppressed = false;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
            if (!suppressed) {
                // Fields are checked left to right, so focus lands on the leftmost typeable empty
                // one. For example, with disabledIndex 0 and both others empty, the second field
                // takes focus before the third.
                if (firstInput.isEnabled() && firstInput.getText().length() == 0) {
                    firstInput.requestFocus();
                } else if (secondInput.isEnabled() && secondInput.getText().length() == 0) {
                    secondInput.requestFocus();
                } else if (thirdInput.isEnabled() && thirdInput.getText().length() == 0) {
                    thirdInput.requestFocus();
                } else {
                    // No typeable field is empty here. The keyboard is hidden using the focused
                    // child's window, and below that again using each enabled field's window.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = CVVView.this.getFocusedChild();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    String text = firstInput.getText().toString() + secondInput.getText().toString() +
                            thirdInput.getText().toString();

                    // This reports true on every change that reaches this branch, not only the
                    // first one.
                    if (inputChangedListener != null) {
                        inputChangedListener.onInputChanged(true);
                    }

                    InputMethodManager iMm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (firstInput.isEnabled()) {
                        iMm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
                    }
                    if (secondInput.isEnabled()) {
                        iMm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
                    }
                    if (thirdInput.isEnabled()) {
                        iMm.hideSoftInputFromWindow(thirdInput.getWindowToken(), 0);
                    }
                }
            }

            suppressed = false;
        }
    };

    public void setOnCVVInputChanged(InputChangedListener listener) {
        this.inputChangedListener = listener;
    }

    /**
     * Switching the disabled position also clears the typed digits, through refreshInputs.
     */
    public void setDisabledIndex(int index) {
        this.disabledIndex = index;
        // Index 0 makes the first field non-focusable so it cannot be typed into, while other
        // indices make it focusable in touch mode again.
        if (disabledIndex == 0 && firstInput != null) {
            firstInput.setFocusable(false);
        } else if (firstInput != null) {
            firstInput.setFocusableInTouchMode(true);
        }

        refreshInputs();
    }

    /**
     * Replacing the CVV also clears any digits the user typed.
     */
    public void setCVV(String cvv) {
        this.cvv = cvv;

        refreshInputs();
    }

    /**
     * The disabled field's text is included. With cvv "123", disabledIndex 0 and typed digits 4
     * and 5, this returns "145"; without a valid cvv it returns "*45".
     */
    public String getText() {
        return firstInput.getText().toString() + secondInput.getText().toString() + thirdInput.getText().toString();
    }
}
