/*
 * Form component wrapping a PinView whose String value follows the typed text. Max length, min
 * length, input type and hint are stored in fields. Each is pushed to the PinView at once if it
 * exists and otherwise applied in getView, where zero or null counts as unset. The component
 * registers itself as the text listener, so each change is copied into the value. showValueOnUI
 * writes the value back, focuses the field and opens the keyboard.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.customview.PinView;

import java.io.Serializable;

import unnamed.AmountFormatter2;

public class ComponentUpdatePinView extends FormComponentAdapter<String> implements PinView.PinTextListener, Serializable{

    private transient PinView pinView;
    /**
     * Kept so that setMaxLength after getView can rebuild the pins with the same inflater.
     */
    private transient LayoutInflater layoutInflater;
    private int maxLength;
    private int minLength;
    private int inputType;
    private String hint;
    private boolean checkPasswordConstraints = true;

    public ComponentUpdatePinView(String tag) {
        super(tag);
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
        final View row = layoutInflater.inflate(R.layout.component_pin_view, container, false);
        pinView = (PinView) row.findViewById(R.id.pinView2);

        // Zero means no length was set, so initPins is skipped. The same applies to minLength and
        // inputType below.
        if(maxLength != 0){
            pinView.initPins(maxLength, layoutInflater);
        }

        if(minLength != 0){
            pinView.setMinFilledLength(minLength);
        }

        pinView.setPinTextChangeWatcher(this);

        if(inputType != 0){
            pinView.setInputType(inputType);
        }

        if(this.hint != null){
            pinView.setHint(this.hint);
        }

        return row;
    }

    @Override
    public void showValueOnUI() {
        // Requires getView to have run, since pinView is null before that.
        pinView.setText(getValue());
        pinView.requestFocus();
        AmountFormatter2.showKeyboard(pinView);
    }

    public void setMaxLength(int maxLength){
        this.maxLength = maxLength;

        if(pinView != null){
            pinView.initPins(this.maxLength, layoutInflater);
        }
    }

    public void setMinLength(int minLength){
        this.minLength = minLength;

        if (pinView != null) {
            pinView.setMinFilledLength(this.minLength);
        }
    }

    public void setInputType(int inputType){
        this.inputType = inputType;

        if(pinView != null){
            pinView.setInputType(this.inputType);
        }
    }

    /**
     * Unlike the other setters this has no null check, so it must be called after getView.
     */
    public void setText(String text){
        pinView.setText(text);
        pinView.requestFocus();
    }

    @Override
    public void onTextChange() {
        // The value is written only when the text actually differs. An unchanged text, such as the
        // value just written back by showValueOnUI, is not set again.
        if(!pinView.getText().toString().equals(getValue())){
            setValue(pinView.getText().toString());
        }
    }

    @Override
    public void onTextFilled() {

    }

    public void setHint(String hint) {
        this.hint = hint;
        if (pinView != null) {
            pinView.setHint(this.hint);
        }
    }

    /**
     * Defaults to true. This class only stores the flag and does not read it itself.
     */
    public boolean isCheckPasswordConstraints() {
        return this.checkPasswordConstraints;
    }

    public void setCheckPasswordConstraints(boolean checkPasswordConstraints) {
        this.checkPasswordConstraints = checkPasswordConstraints;
    }

    public PinView getPinView() {
        return this.pinView;
    }
}
