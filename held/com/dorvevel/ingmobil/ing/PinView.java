/*
 * Shows PIN entry as a row of dot images over a hidden PinEditText that holds the digits.
 * initViews inflates the layout, caps input length and installs a text watcher and focus listener;
 * createPins later builds one disabled image per digit. Each edit enables as many images as there
 * are characters, tells changeWatcher, and at full length hides the keyboard and reports the PIN
 * as filled. Focus shows the image row; losing focus with nothing typed hides it again.
 * setPinImage, setPinWidth and setPinHeight take effect only when called before createPins.
 */
package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.ActivityUtils;
import unnamed.PinTextListener;

public class PinView extends RelativeLayout {
    LinearLayout pinContainer;
    ImageView[] pinImages;
    int hintColor;
    public PinEditText pinEditText;
    PinTextListener changeWatcher;
    /**
     * Default cap used by initViews until createPins replaces it with the real length.
     */
    int pinLength = 6;
    /**
     * Image layout and size in dp, read only inside createPins.
     */
    private int pinImageRes = 2130969050;
    private double pinWidth = 14.67;
    private double pinHeight = 14.67;

    public PinView(Context context) {
        super(context);
        initViews();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void createPins(int length, LayoutInflater inflater) {
        this.pinLength = length;
        // Replaces the initViews filter so the edit text cannot hold more characters than there
        // are images.
        this.pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        this.pinImages = new ImageView[length];
        for (int i = 0; i < length; i++) {
            // Inflated without a parent; size and margins come from the params given to addView
            // below.
            this.pinImages[i] = (ImageView) inflater.inflate(this.pinImageRes, (ViewGroup) null);
            this.pinImages[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.pinImages[i].setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ActivityUtils.dpToPx(this.pinWidth), ActivityUtils.dpToPx(this.pinHeight));
            // Every image but the last gets a 4dp right gap, so six pins have five gaps and no
            // trailing space.
            if (i < length - 1) {
                params.setMargins(0, 0, ActivityUtils.dpToPx(4.0), 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            this.pinContainer.addView(this.pinImages[i], params);
        }
    }

    public void setMinFilledLength(final int minFilledLength) {
        this.pinEditText.setMinFilledLength(minFilledLength);
    }

    public void setHint(int resId) {
        this.pinEditText.setHint(resId);
    }

    public void setHint(CharSequence hint) {
        this.pinEditText.setHint(hint);
    }

    /**
     * With no hint set, getHint() is null and toString throws.
     */
    public String getHint() {
        return this.pinEditText.getHint().toString();
    }

    public Editable getText() {
        return this.pinEditText.getText();
    }

    public void setText(String text) {
        this.pinEditText.setText(text);
    }

    public EditText getEditText() {
        return this.pinEditText;
    }

    public void setPinImage(final int pinResId) {
        this.pinImageRes = pinResId;
    }

    public void setPinHeight(final double pinHeightDP) {
        this.pinHeight = pinHeightDP;
    }

    public void setPinWidth(final double pinWidthDP) {
        this.pinWidth = pinWidthDP;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View root = inflater.inflate(2130969052, this);

        this.pinEditText = (PinEditText) root.findViewById(R.id.editText);
        this.pinContainer = (LinearLayout) root.findViewById(R.id.pin_containner);
        this.pinEditText.setVisibility(View.VISIBLE);
        // Uses the default pinLength of 6 because createPins has not run yet.
        this.pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.pinLength)});

        this.pinEditText.setOnTouchListener(new OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the edit text's own handling.
                return false;
            }
        });

        // Captured before any focus change so the original hint color can be restored when the
        // empty field loses focus.
        this.hintColor = this.pinEditText.getCurrentHintTextColor();
        this.pinEditText.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public final void afterTextChanged(Editable editable) {
                // Until createPins has built the images, edits change nothing here and
                // changeWatcher is not called.
                if (pinImages != null) {
                    if (PinView.this.changeWatcher != null) {
                        PinView.this.changeWatcher.onTextChange();
                    }
                    for (int i = 0; i < pinImages.length; i++) {
                        pinImages[i].setEnabled(i < editable.length());
                    }
                    // Reached once the length filter lets the text reach pinLength, so
                    // onTextFilled follows each edit that ends at full length.
                    if (editable.length() == PinView.this.pinLength) {
                        ((InputMethodManager) PinView.this.pinEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PinView.this.pinEditText.getWindowToken(), 0);
                        if (PinView.this.changeWatcher != null) {
                            PinView.this.changeWatcher.onTextFilled();
                        }
                    }
                }
            }
        });
        this.pinEditText.addFocusListener(new OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    PinView.this.pinEditText.setHintTextColor(PinView.this.getContext().getResources().getColor(2131493052));
                    PinView.this.pinContainer.setVisibility(View.VISIBLE);
                } else if (PinView.this.pinEditText.length() == 0) {
                    PinView.this.pinEditText.setHintTextColor(PinView.this.hintColor);
                    PinView.this.pinContainer.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Stays GONE until the edit text first gains focus.
        this.pinContainer.setVisibility(View.GONE);
        this.pinContainer.setClickable(false);

        // Sends the current text back through setText and the new filter; pinImages is still null,
        // so the watcher does nothing here.
        this.pinEditText.setText(this.pinEditText.getText());
    }

    public final void focusInput() {
        this.pinEditText.requestFocus();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Registers l on the inner edit text instead of this layout, so callers hear the field's
        // focus changes.
        this.pinEditText.addFocusListener(l);
    }

    public void setPinTextChangeWatcher(PinTextListener pinTextChangeWatcher) {
        this.changeWatcher = pinTextChangeWatcher;
    }

    public void setInputType(final int inputType) {
        this.pinEditText.setInputType(inputType);
    }
}
