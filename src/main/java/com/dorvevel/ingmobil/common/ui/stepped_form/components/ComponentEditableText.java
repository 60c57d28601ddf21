/*
 * Shows a text value in a field that becomes editable after the edit icon is tapped, with confirm
 * and cancel buttons to end the edit. The TextWatcher copies every change into the stored value as
 * it is typed, so confirm only stores the text once more. Cancel writes valueBeforeEdit back into
 * the field, and the watcher then stores that old text. onClick routes the three buttons, and
 * endEditing returns to display mode and hides the keyboard.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.IngEditText;

/**
 * Text component that becomes editable after its edit icon is clicked.
 * <p/>
 */
public class ComponentEditableText extends FormComponentAdapter<String> implements TextWatcher, View.OnClickListener {
    private String hint;
    private transient IngEditText editText;
    private transient ImageView editIcon;

    private transient View displayView;

    private transient View confirmButton;
    private transient View cancelButton;
    /**
     * Captured when editing starts; it is transient, so it is not kept across serialization.
     */
    private transient String valueBeforeEdit;

    /**
     * Constructor of edit text component
     *
     * @param tag     Tag of edit text component that return in value
     * @param hint    Hint of edit text
     * @param rawData Raw data of edit text
     */
    public ComponentEditableText(String tag, String hint, String rawData) {
        super(tag);
        setValue(rawData);
        this.hint = hint;
    }

    /**
     * {@inheritDoc}
     *
     * @return View of edit text component from formsequencer_component_editable_text.xml
     */
    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.formsequencer_component_editable_text, container, false);
        FloatLabelLayout floatLabel = (FloatLabelLayout) view.findViewById(R.id.floatLabel);

        editIcon = (ImageView) view.findViewById(R.id.editIcon);
        editText = (IngEditText) view.findViewById(R.id.editText);
        displayView = view.findViewById(R.id.displayView);
        confirmButton = view.findViewById(R.id.confirmButton);
        cancelButton = view.findViewById(R.id.cancelButton);

        floatLabel.setmHint(hint);
        // The text is set before the watcher is attached, so loading the value does not pass
        // through setValue.
        editText.setText(getValue());
        editText.addTextChangedListener(this);

        editIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return view;
    }

    /**
     * {@inheritDoc}
     * Override but not using(empty)
     */
    @Override
    public void showValueOnUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editIcon:
                // The value at this moment is what cancel restores, since later typing updates the
                // value continuously.
                valueBeforeEdit = getValue();
                displayView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                editText.requestFocus();
                editIcon.setVisibility(View.GONE);
                InputMethodManager imm1 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.confirmButton:
                endEditing(true);
                break;
            case R.id.cancelButton:
                endEditing(false);
                break;
        }
    }

    /**
     * getView must have run first, since the views are used without null checks.
     */
    private void endEditing(boolean keepChange) {
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        displayView.setVisibility(View.VISIBLE);
        editText.setEnabled(false);
        editIcon.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        if (keepChange) {
            setValue(editText.getText().toString());
        } else {
            // Setting the old text fires afterTextChanged, which is what puts valueBeforeEdit back
            // into the stored value.
            editText.setText(valueBeforeEdit);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every change, including the one endEditing makes on cancel.
        setValue(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

}
