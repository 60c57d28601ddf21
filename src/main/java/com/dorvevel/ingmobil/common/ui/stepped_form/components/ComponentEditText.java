/*
 * Wraps a text field as a stepped-form component whose value is the field's text. Settings such as
 * max length, input type, IME options, digit set, the alphanumericOnly flag, left image, filters,
 * size and focus listener are kept in fields, so they can be set before or after the view exists.
 * Setters push a setting to the live IngEditText when there is one, and getView applies whatever
 * was stored when it inflates the layout. Typing flows back through the TextWatcher callbacks into
 * setValue, while showValueOnUI pushes the stored value out to the field.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.IngEditText;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Edit text component of a stepped form.
 */
public class ComponentEditText extends FormComponentAdapter<String> implements TextWatcher, Serializable {

    private int maxLength;
    private boolean hasImage;
    private int imageResId;
    /**
     * Transient, so custom filters are not kept when the component is serialized and must be set
     * again.
     */
    private transient InputFilter[] filters;
    private int inputType;
    private int imeOptions;
    private String digits;
    private boolean onlyEnglish;
    private View.OnFocusChangeListener focusChangeListener;
    /**
     * Chooses the layout in getView, and setLarge only stores it, so it must be set before the
     * view is built.
     */
    private boolean large = false;

    /**
     * Field hint
     */
    private String hint;

    /**
     * View of edit text component
     */
    private transient IngEditText editText;

    /**
     * {@link FloatLabelLayout}
     */
    private transient FloatLabelLayout floatLabel;

    /**
     * {@link android.widget.ImageView}
     */
    private transient ImageView imageView;

    /**
     * Constructor of component edit text
     *
     * @param tag     Tag of edit text component that return in value
     * @param hint    Hint of edit text
     * @param rawData Raw data of edit text
     */
    public ComponentEditText(String tag, String hint, String rawData) {
        super(tag);
        setValue(rawData);
        this.hint = hint;
    }

    /**
     * {@inheritDoc}
     *
     * @return View of edit text component from formsequencer_component_edit_text.xml or its large variant
     */
    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        View view;

        if (large) {
            view = layoutInflater.inflate(R.layout.formsequencer_component_edit_text_large, container, false);
        } else {
            view = layoutInflater.inflate(R.layout.formsequencer_component_edit_text, container, false);
        }
        floatLabel = (FloatLabelLayout) view.findViewById(R.id.floatLabel);
        editText = (IngEditText) view.findViewById(R.id.editText);
        editText.setTag(this.getTag());
        floatLabel.setmHint(hint);
        // The text is set before the watcher is attached, so loading the stored value does not go
        // through setValue again.
        editText.setText(getValue());
        editText.addTextChangedListener(this);

        imageView = (ImageView) view.findViewById(R.id.leftImageView);
        if (hasImage) {
            imageView.setImageResource(imageResId);
            imageView.setVisibility(View.VISIBLE);
        }

        // Zero means unset for inputType, as do non-positive values for maxLength and imeOptions,
        // so in those cases the layout's own settings stay in place.
        if(inputType!=0){
            editText.setInputType(inputType);
        }
        if(maxLength>0){
            applyLengthFilter();
        }
        if(imeOptions>0){
            editText.setImeOptions(imeOptions);
        }
        if(digits!=null){
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        if(onlyEnglish){
            editText.alphanumericOnly = true;
        }

        if(focusChangeListener !=null){
            editText.setOnFocusChangeListener(focusChangeListener);
        }
        // This runs after applyLengthFilter, and setFilters replaces the whole array, so when both
        // are configured the custom filters replace the length filter.
        if(filters!=null){
            editText.setFilters(filters);
        }

        return view;
    }

    /**
     * {@inheritDoc}
     * Set value to {@link #editText}
     */
    @Override
    public void showValueOnUI() {
        // The listener is detached while the text is written, so the update does not flow back
        // into setValue. Nothing happens when the field is not built yet or already shows the
        // value.
        if (editText != null && !editText.getText().toString().equals(getValue())) {
            editText.removeTextChangedListener(this);
            editText.setText(getValue());
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Set {@link #editText} {@link android.text.InputType}
     *
     * @param inputType One of {@link android.text.InputType}
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (editText != null) {
            editText.setInputType(inputType);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit is copied into the component value, so the value tracks the field text with
        // no confirm step.
        setValue(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Sets the value first so it is right even without a view. The later setText also fires
     * afterTextChanged, which stores the same text again.
     */
    public void setText(String text) {
        setValue(text);
        if (editText != null) {
            editText.setText(text);
        }
    }

    public void setHint(String text) {
        hint = text;
        if (floatLabel != null) {
            floatLabel.setmHint(text);

        }
    }

    /**
     * Replaces any length filters of {@link #editText} with a single one of {@link #maxLength},
     * keeping the other filters.
     */
    private void applyLengthFilter() {
        // Without a view this does nothing; getView calls it again once the field exists and
        // maxLength is above zero.
        if (editText != null) {
            InputFilter[] newFilters;
            ArrayList<InputFilter> inputFilters = new ArrayList<>();
            InputFilter[] oldFilters = editText.getFilters();
            if (oldFilters != null && oldFilters.length > 0) {
                boolean hasLengthFilter = false;
                // Example with maxLength 20 and filters [A, LengthFilter(10), B, LengthFilter(5)]:
                // A is kept, the first length filter becomes LengthFilter(20), B is kept and the
                // second length filter is dropped, giving [A, LengthFilter(20), B].
                for (int i = 0; i < oldFilters.length; i++) {
                    if (editText.getFilters()[i] instanceof InputFilter.LengthFilter) {
                        if (hasLengthFilter == false) {
                            inputFilters.add(new InputFilter.LengthFilter(maxLength));
                            hasLengthFilter = true;
                        }
                    } else {
                        inputFilters.add(oldFilters[i]);
                    }
                }
                // No length filter was found among the existing filters, so one is appended at the
                // end.
                if (hasLengthFilter == false) {
                    inputFilters.add(new InputFilter.LengthFilter(maxLength));
                }
                newFilters = inputFilters.toArray(new InputFilter[inputFilters.size()]);
            } else {
                newFilters = new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)
                };
            }
            editText.setFilters(newFilters);
        }
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    /**
     * Stores the limit and applies it at once when the field exists. Otherwise getView applies it
     * if it is above zero.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyLengthFilter();
    }

    /**
     * Records the image so a later getView shows it; an existing view is updated at once.
     */
    public void leftImage(int resId) {
        imageResId = resId;
        hasImage = true;

        if (imageView != null) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void setDigits(String digits) {
        this.digits = digits;
        if (editText != null) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
        if (editText != null) {
            editText.setImeOptions(imeOptions);
        }
    }

    public void setOnlyEnglish(boolean onlyEnglish) {
        this.onlyEnglish = onlyEnglish;
        if (editText != null) {
            editText.alphanumericOnly = onlyEnglish;
        }
    }

    public void setLarge(boolean large) {
        this.large = large;
    }

    /**
     * Only stored; it is attached in getView, so it must be set before the view is built.
     */
    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * Replaces every filter on the live field, including any length filter from setMaxLength.
     */
    public void setInputFilter(InputFilter[] filters){
        this.filters=filters;
        if(editText!=null){
            editText.setFilters(filters);
        }
    }
}
