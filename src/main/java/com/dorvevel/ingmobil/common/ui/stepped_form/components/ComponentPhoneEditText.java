/*
 * Wraps a masked phone input field as a form component whose value is the field's current text.
 * getView inflates the layout and configures the field with a hint and a pattern read from
 * resources. It also registers this component as both the field's change listener and its filled
 * listener. Each text change copies the text into the form value, and the filled notification is
 * passed on to an optional outside listener. getPhoneNumber turns the stored value into a plain
 * number by stripping parentheses and whitespace.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.customview.PhoneEditText;

import java.io.Serializable;

public class ComponentPhoneEditText extends FormComponentAdapter<String> implements PhoneEditText.TextChangeListener, PhoneEditText.TextFilledListener, Serializable {

    private transient PhoneEditText phoneEditText;
    private transient ImageView phoneImageView;

    private PhoneEditText.TextFilledListener textWatcherListener;
    /**
     * Kept outside the view so that a visibility chosen before getView, or kept through
     * serialization, is applied when the image is bound.
     */
    private boolean phoneImageVisible;

    public ComponentPhoneEditText(String tag) {
        super(tag);
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.form_item_phone_edit_text, parent, false);

        phoneEditText = (PhoneEditText) view.findViewById(R.id.etComponentPhone);
        phoneEditText.disableSelection();
        phoneEditText.setHint(R.string.phone_hint);
        phoneEditText.setPattern(getContext().getString(R.string.phone_pattern));
        phoneEditText.setTextOnChangeListener(this);
        phoneEditText.setTextWatcherListener(this);

        phoneImageView = (ImageView) view.findViewById(R.id.ivPhone);
        phoneImageView.setVisibility(phoneImageVisible ? View.VISIBLE : View.GONE);

        return view;
    }

    public void setTextWatcherListener(PhoneEditText.TextFilledListener listener) {
        this.textWatcherListener = listener;
    }

    /**
     * Stores the choice and applies it straight away only when the image view is already bound.
     */
    public void setPhoneImageVisibility(boolean isVisible) {
        this.phoneImageVisible = isVisible;
        if (phoneImageView != null) {
            phoneImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showValueOnUI() {

    }

    /**
     * Called by the field on each edit; it keeps the form value equal to the raw displayed text,
     * which getPhoneNumber cleans later.
     */
    @Override
    public void onTextChange() {
        setValue(phoneEditText.getText().toString());
    }

    /**
     * Passes the event to the listener set through setTextWatcherListener; with none set, the
     * event is dropped.
     */
    @Override
    public void onTextFilledMax(Boolean isFilled) {
        if (textWatcherListener != null) {
            textWatcherListener.onTextFilledMax(isFilled);
        }
    }

    /**
     * Example: a value of "(532) 123 45 67" loses its parentheses to give "532 123 45 67", then
     * all whitespace to give "5321234567". Throws NullPointerException if getValue returns null.
     */
    public String getPhoneNumber() {
        return getValue().replace("(", "")
                .replace(")", "")
                .trim()
                .replaceAll("\\s", "");
    }
}
