/*
 * Displays a row of pin images that mirror how many characters have been typed into an inner
 * PinEditText. initPins must run after construction to build the images. Until then pinImages is
 * null, so the text watcher skips pin updates and listener calls. Each text change enables one
 * image per typed character. Reaching the full pin length hides the soft keyboard and calls
 * onTextFilled. Focus changes swap the hint color and show or hide the pin row. Image resource and
 * size are read only inside initPins, so their setters take effect only if called before it.
 */
package com.dorvevel.ingmobil.customview;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;

import unnamed.AmountFormatter2;

public class PinView extends RelativeLayout {

  ImageView[] pinImages;
  public PinEditText editText;
  RelativeLayout pinLayout;
  /**
   * Default length used by the length filter set in initView; initPins replaces it.
   */
  int pinLength = 6;
  LinearLayout pinContainer;
  // layout resource inflated for every pin image
  private int pinImageRes = R.layout.pin_image;
  /**
   * Pin size in dp, converted to pixels for each image only when initPins builds the row.
   */
  private double pinWidth = 14.67;
  private double pinHeight = 14.67;
  private boolean hideOnFocusClear = true;
  private int pinImageSelected = R.layout.pin_image_selected;
  private char placeholderChar = '_';
  private char fillChar = '#';
  private char hintChar = ' ';
  /**
   * Hint color captured in initView before any focus change, so it can be restored when focus
   * leaves an empty field.
   */
  private int defaultHintColor;
  private PinTextListener textChangeListener;
  private PinTouchListener touchListener;
  /**
   * Pixel width of the whole pin row, summed by initPins from pin widths and margins.
   */
  private int pinViewWidth;
  private int spacingSmall;
  private int spacingBig;

  public PinView(Context context) {
    super(context);
    initView();
  }

  public PinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * Rebuilds the pin row from scratch, so it can be called again to change the length. With 3
   * pins, a pin width of W px and a 4 dp gap of M px, pinViewWidth ends at 3W + 2M, because the
   * last pin has no margin.
   */
  public final void initPins(int pinCount, LayoutInflater inflater) {

    pinLength = pinCount;
    pinImages = new ImageView[pinLength];
    // Capping the input at pinCount characters makes the equality check in afterTextChanged fire
    // exactly when every pin is filled.
    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pinCount) });
    pinViewWidth = 0;

    if ((pinContainer != null) && (pinContainer.getChildCount() != 0)) {
      pinContainer.removeAllViews();
    }

    for (int i = 0; i < pinCount; i++) {
      // Inflated without a parent; the layout params are supplied by addView below.
      pinImages[i] = (ImageView) inflater.inflate(pinImageRes, null);
      pinImages[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
      // Every pin starts disabled; the text watcher enables one image per typed character.
      pinImages[i].setEnabled(false);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          AmountFormatter2.dpToPx(pinWidth),
          AmountFormatter2.dpToPx(pinHeight));
      // Only the gaps between pins get the 4 dp right margin.
      if (i < pinCount - 1) {
        params.setMargins(0, 0, AmountFormatter2.dpToPx(4.0), 0);
      } else {
        params.setMargins(0, 0, 0, 0);
      }
      pinViewWidth += AmountFormatter2.dpToPx(pinWidth);
      pinViewWidth += (params.leftMargin + params.rightMargin);
      pinContainer.addView(pinImages[i], params);
    }
  }

  public void setMinFilledLength(int length) {
    editText.setMinFilledLength(length);
  }

  public void setHint(int resId) {
    editText.setHint(resId);
  }

  public void setHint(CharSequence charSequence){
    editText.setHint(charSequence);
  }

  public String getHint() {
    return editText.getHint().toString();
  }

  public Editable getText() {
    return editText.getText();
  }

  public void setText(String text) {
    editText.setText(text);
  }

  public EditText getEditText() {
    return editText;
  }

  public void setPinImage(int imageResource) {
    pinImageRes = imageResource;
  }

  public void setPinHeight(double height) {
    pinHeight = height;
  }

  public void setPinWidth(double width) {
    pinWidth = width;
  }

  private void initView() {
    View view = inflate(getContext(), R.layout.pin_view_layout, this);

    pinLayout = view.findViewById(R.id.pinLayout);
    editText = view.findViewById(R.id.pinEditText);
    pinContainer = view.findViewById(R.id.pinContainer);

    editText.setVisibility(VISIBLE);
    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pinLength) });
    editText.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        if ((touchListener != null) && (event.getAction() == MotionEvent.ACTION_UP)) {
          touchListener.onPinTouch();
        }

        // Returning false leaves the touch to the EditText, so focus, cursor and keyboard still
        // work after the listener runs.
        return false;
      }
    });

    defaultHintColor = editText.getCurrentHintTextColor();

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Null until initPins has run.
        if (pinImages != null) {
          if (textChangeListener != null) {
            textChangeListener.onTextChange();
          }

          for (int i = 0; i < pinImages.length; i++) {
            // With a pin length of 6 and "123" typed, images 0 to 2 are enabled and 3 to 5 are
            // disabled.
            pinImages[i].setEnabled(i < s.length());
          }
          // The length filter stops text going past pinLength, so this branch runs when the last
          // pin is typed.
          if (s.length() == pinLength) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            if (textChangeListener != null) {
              textChangeListener.onTextFilled();
            }
          }
        }
        if (hasFocus()) {
          editText.setHintTextColor(getContext().getResources().getColor(R.color.hint_text_color));
        }
      }
    });

    // Registered through addFocusChangeListener, the same call that setOnFocusChangeListener
    // forwards to, so listeners added from outside sit next to this one.
    editText.addFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          editText.setHintTextColor(getContext().getResources().getColor(R.color.hint_text_color));
          pinContainer.setVisibility(VISIBLE);
        } else if (editText.length() == 0) {
          editText.setHintTextColor(defaultHintColor);
          if (hideOnFocusClear) {
            pinContainer.setVisibility(INVISIBLE);
          }
        }
      }
    });

    // The pin row starts GONE, so only the edit text and its hint show until the field first gains
    // focus.
    if (hideOnFocusClear) {
      pinContainer.setVisibility(GONE);
      pinContainer.setClickable(false);
    }

    // Setting the current text again runs the text watcher once; pinImages is still null here, so
    // only the focus-based hint color branch can apply.
    editText.setText(editText.getText());
  }

  public final void requestPinFocus() {
    editText.requestFocus();
  }

  public final void clearPinFocus() {
    editText.clearFocus();
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener listener) {
    editText.addFocusChangeListener(listener);
  }

  public void setPinTextChangeWatcher(PinTextListener textChangeListener) {
    this.textChangeListener = textChangeListener;
  }

  public void setInputType(int inputType) {
    editText.setInputType(inputType);
  }

  public void setHideOnFocusClear(boolean hideOnFocusClear) {
    this.hideOnFocusClear = hideOnFocusClear;
  }

  public void setOnPinTextTouchListener(PinTouchListener touchListener){
    this.touchListener = touchListener;
  }

  public int getPinViewWidth() {
    return pinViewWidth;
  }

  public void setSpacingPixelBig(int spacingPixel){
   this.spacingBig = spacingPixel;
  }

  public void setSpacingPixelSmall(int spacingSmall) {
    this.spacingSmall = spacingSmall;
  }

  /**
   * A code put in from outside counts as entered: the fill listener hears it once the minimum
   * length is reached, as when the user types the last pin.
   */
  public final void onPinEntered() {
    if (textChangeListener != null && editText.isMinFilledLengthReached()) {
      textChangeListener.onTextFilled();
    }
  }


  public interface PinTouchListener {
    void onPinTouch();
  }

  /**
   * onTextChange runs after every edit once the pins exist. onTextFilled runs at full length, or
   * from onPinEntered.
   */
  public interface PinTextListener {
    void onTextFilled();

    void onTextChange();
  }
}
