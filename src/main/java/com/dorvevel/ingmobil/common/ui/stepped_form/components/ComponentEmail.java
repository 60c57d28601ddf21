/*
 * Provides an e-mail field with a checkbox. The stored value is the field text only when it passes
 * a gate, and otherwise the empty string. The gate accepts any text when requireValidEmail is
 * false; otherwise AmountFormatter2.isValidEmail must accept the text and the checkbox must be
 * checked. Both the text watcher and the checkbox listener apply the gate, and the checkbox also
 * enables or disables the field unless alwaysEditable keeps it enabled. When the value is empty
 * and autofill is not skipped, getView fills the field with the first address from the session
 * cache, fetching the list through OperationService when the cache is null.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Email;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AmountFormatter2;
import unnamed.EmailListCallback;
import unnamed.Instantiator;
import unnamed.OperationService;
import android.support.v4.content.ContextCompat;

public class ComponentEmail extends FormComponentAdapter<String> implements Serializable {

    /**
     * Checkbox state kept outside the view so it survives rebuilding; getView applies it and the
     * listener updates it.
     */
    private boolean checked = false;
    private boolean alwaysEditable = false;
    private boolean requireValidEmail = true;
    private boolean checkBoxHidden = false;
    /**
     * When true, unchecking the box empties the field.
     */
    private boolean clearTextWhenDisabled = false;
    private boolean skipAutoFill = false;

    private String hint;
    /**
     * Fallback text used by getView when the stored value is empty.
     */
    private String email;
    private transient CheckBox checkBox;
    private transient FloatLabelLayout floatLabel;
    private transient LinearLayout container;
    private transient IngEditText emailEditText;


    public ComponentEmail(String tag) {
        super(tag);
        // Starts as an empty string rather than null, so getValue().equals in the watcher has a
        // value to compare.
        setValue("");
    }

    public ComponentEmail(String tag, boolean alwaysEditable, boolean requireValidEmail, boolean checkBoxHidden) {
        super(tag);
        setValue("");
        this.alwaysEditable = alwaysEditable;
        this.requireValidEmail = requireValidEmail;
        this.checkBoxHidden = checkBoxHidden;
    }

    public ComponentEmail(String tag, boolean alwaysEditable, boolean requireValidEmail, boolean checkBoxHidden, boolean skipAutoFill) {
        super(tag);
        setValue("");
        this.alwaysEditable = alwaysEditable;
        this.requireValidEmail = requireValidEmail;
        this.checkBoxHidden = checkBoxHidden;
        this.skipAutoFill = skipAutoFill;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        final View view = layoutInflater.inflate(R.layout.formsequencer_component_email, container, false);

        this.container = (LinearLayout) view.findViewById(R.id.parent);
        floatLabel = (FloatLabelLayout) view.findViewById(R.id.emailFloatLabel);
        emailEditText = (IngEditText) view.findViewById(R.id.emailEditText);
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                // Skips work when the text already matches the value, for example when getView
                // writes the stored value back into the field.
                if (getValue().equals(editable.toString())) {
                    return;
                }
                // The value is only taken when it need not be valid, or is a valid e-mail with the box checked
                if (emailEditText != null && checkBox != null) {
                    // By precedence this reads as !requireValidEmail || (valid && checked). With
                    // requireValidEmail true and the box unchecked, typing a valid address still
                    // leaves the value empty.
                    if (!requireValidEmail || AmountFormatter2.isValidEmail(emailEditText.getText().toString()) && checkBox.isChecked()) {
                        setValue(emailEditText.getText().toString());
                    } else {
                        setValue("");
                    }
                }
            }
        });
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The box is only hidden; its state still takes part in the gate.
        if (checkBoxHidden) {
            checkBox.setVisibility(View.GONE);
        }

        checkBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The value is recomputed here because the gate depends on the box state, so
                // checking the box can accept text that was already typed.
                checked = isChecked;
                if (emailEditText != null && checkBox != null) {
                    if (!requireValidEmail || AmountFormatter2.isValidEmail(emailEditText.getText().toString()) && checkBox.isChecked()) {
                        setValue(emailEditText.getText().toString());
                    } else {
                        setValue("");
                    }
                }
                // There are four cases. Checked without alwaysEditable enables the field, focuses
                // it, shows the keyboard and moves the cursor to the end. Either box state with
                // alwaysEditable just enables the field. Unchecked without alwaysEditable disables
                // the field and gives it the passive background.
                if (isChecked && !alwaysEditable) {
                    ComponentEmail.this.container.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.activated_background));
                    emailEditText.setEnabled(true);
                    floatLabel.setEnabled(true);
                    emailEditText.requestFocus();
                    emailEditText.requestFocusFromTouch();
                    AmountFormatter2.showKeyboard(emailEditText);
                    emailEditText.setSelection(emailEditText.getText().length());
                } else if (isChecked && alwaysEditable) {
                    ComponentEmail.this.container.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.activated_background));
                    emailEditText.setEnabled(true);
                    floatLabel.setEnabled(true);
                } else if (!isChecked && alwaysEditable) {
                    ComponentEmail.this.container.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.activated_background));
                    emailEditText.setEnabled(true);
                    floatLabel.setEnabled(true);
                } else {
                    ComponentEmail.this.container.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.passivated_background));
                    emailEditText.setEnabled(false);
                    floatLabel.setEnabled(false);
                    emailEditText.clearFocus();
                }

                // Clearing the text fires the watcher, which leaves the value empty.
                if (clearTextWhenDisabled && !isChecked) {
                    emailEditText.setText("");
                }
            }
        });
        // Read before setChecked, which can fire the listener above. That listener recomputes the
        // value from the still-empty field and could overwrite what was stored.
        final String storedValue = getValue();
        checkBox.setChecked(checked);
        // alwaysEditable keeps the field enabled whatever the box state; otherwise enablement
        // follows checked.
        if (alwaysEditable) {
            ComponentEmail.this.container.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.activated_background));
            emailEditText.setEnabled(true);
            floatLabel.setEnabled(true);
        } else {
            emailEditText.setEnabled(checked);
            floatLabel.setEnabled(checked);
        }
        // Restores the stored value, or the setEmail fallback; either one passes through the
        // watcher's gate.
        if (storedValue != null && !storedValue.isEmpty()) {
            emailEditText.setText(storedValue);
        } else {
            emailEditText.setText(email);
        }

        // getValue is read after the text was set, so autofill also runs when the gate rejected
        // that text.
        if (!skipAutoFill && (getValue() == null || getValue().isEmpty())) {
            if (INGApplication.getInstance().appSession.emails == null) {
                INGApplication.getInstance();
                OperationService operationService = Instantiator.createInstance(OperationService.class);
                operationService.fetchEmailList(new EmailListCallback() {
                    @Override
                    public final void onEmails(ArrayList<Email> emails) {
                        // An empty result is not cached, so the next getView with an empty value
                        // fetches again.
                        if (emails.size() > 0) {
                            INGApplication.getInstance().appSession.emails = emails;
                            emailEditText.setText(emails.get(0).getEmail());
                        }
                    }

                    // The waiting-dialog calls require the hosting activity to be a BaseActivity.
                    @Override
                    public final void onBeforeRequest() {
                        ((BaseActivity) getActivity()).showWaitingDialog();
                    }

                    @Override
                    public final void onAfterRequest() {
                        ((BaseActivity) getActivity()).dismissWaitingDialog();
                    }

                    @Override
                    public final void onResponseError(Object error) {
                        ((BaseActivity) getActivity()).dismissWaitingDialog();
                    }
                });
            } else {
                if (INGApplication.getInstance().appSession.emails.size() > 0) {
                    emailEditText.setText(INGApplication.getInstance().appSession.emails.get(0).getEmail());
                }
            }
        }

        // The default hint is stored, so later builds reuse it.
        if (hint == null) hint = context.getString(R.string.gsm_email_hint_text);
        floatLabel.setmHint(hint);

        return view;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Only stored; it takes effect on the next getView. The Boolean is unboxed, so null throws a
     * NullPointerException.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    @Override
    public void showValueOnUI() {

    }

    /**
     * Read only in getView, and only when the stored value is empty.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Only stored; a view that is already built keeps its old hint until getView runs again.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isClearTextWhenDisabled() {
        return clearTextWhenDisabled;
    }

    public void setClearTextWhenDisabled(boolean clearTextWhenDisabled) {
        this.clearTextWhenDisabled = clearTextWhenDisabled;
    }

}
