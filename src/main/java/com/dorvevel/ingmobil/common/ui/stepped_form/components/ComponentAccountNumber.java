/*
 * Keeps an account number form field made of two text inputs, the number and an extension, as one
 * value object. Every edit in either input rebuilds the value from both inputs, keeping only
 * digits and dots in the number. showValueOnUI pushes a stored value back into the inputs only
 * where it differs from what is shown. The component validates itself: both parts must be
 * non-empty. init must run before the value is read, because it installs the empty starting value.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator;
import com.dorvevel.ingmobil.customview.IngEditText;

import java.io.Serializable;

public class ComponentAccountNumber extends FormComponentAdapter<ComponentAccountNumber.AccountNumberInputModel> implements TextWatcher, InputValidator, Serializable {
    /**
     * View references are transient and are set again in getView, since views cannot be
     * serialized.
     */
    private transient IngEditText accountNumberView;
    private transient IngEditText extensionView;
    private transient FloatLabelLayout hintLayout;
    /**
     * Kept so a hint given before getView still reaches the label layout once it is inflated.
     */
    private String hint;

    public static class AccountNumberInputModel implements Serializable {
        private String extension;
        private String number;

        public AccountNumberInputModel(String number, String extension) {
            this.number = number;
            this.extension = extension;
        }

        public String getNumber() {
            return this.number;
        }

        public String getExtension() {
            return this.extension;
        }
    }

    public ComponentAccountNumber(String tag) {
        super(tag);
    }

    /**
     * Starting from two empty strings means isValid and showValueOnUI never call methods on a null
     * number or extension.
     */
    public void init() {
        setInputValidator(this);
        setValue(new AccountNumberInputModel("", ""));
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.component_account_number, viewGroup, false);
        this.accountNumberView = (IngEditText) inflate.findViewById(R.id.etIbanNumber);
        this.extensionView = (IngEditText) inflate.findViewById(R.id.etIbanExtension);
        this.hintLayout = (FloatLabelLayout) inflate.findViewById(R.id.addHintLayout);
        // setHint may have run before any view existed, so the stored hint is applied here.
        if (this.hint != null) {
            this.hintLayout.setmHint(this.hint);
        }
        // Both inputs share this watcher, so an edit in either one rebuilds the whole value in
        // afterTextChanged.
        this.accountNumberView.addTextChangedListener(this);
        this.extensionView.addTextChangedListener(this);
        return inflate;
    }

    public void showValueOnUI() {
        if (getValue() != null) {
            String shownNumber = this.accountNumberView.getText().toString();
            // Comparing first avoids rewriting the input, and moving its cursor, when it already
            // shows the value.
            if (!getValue().getNumber().equals(shownNumber)) {
                // With the watcher detached, afterTextChanged cannot rebuild the value from an
                // extension input that has not yet been updated.
                this.accountNumberView.removeTextChangedListener(this);
                this.accountNumberView.setText(getValue().getNumber());
                this.accountNumberView.addTextChangedListener(this);
            }
            String shownExtension = this.extensionView.getText().toString();
            if (!getValue().getExtension().equals(shownExtension)) {
                // The watcher stays attached here, so afterTextChanged fires and rebuilds the
                // value from both inputs, the number already being current.
                this.extensionView.setText(getValue().getExtension());
            }
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * The regular expression drops every character that is not a digit or a dot, so "TR12 3456" is
     * stored as "123456". The extension is stored exactly as typed.
     */
    public void afterTextChanged(Editable editable) {
        setValue(new AccountNumberInputModel(this.accountNumberView.getText().toString().replaceAll("[^\\d.]", ""), this.extensionView.getText().toString()));
    }

    /**
     * The argument is ignored; the check reads the stored value, and an empty number or extension
     * makes it invalid.
     */
    public boolean isValid(Object value) {
        if (getValue().getNumber().length() <= 0 || getValue().getExtension().length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Before getView the hint is only stored; afterwards it is also pushed to the label at once.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (this.hintLayout != null) {
            this.hintLayout.setmHint(hint);
        }
    }
}
