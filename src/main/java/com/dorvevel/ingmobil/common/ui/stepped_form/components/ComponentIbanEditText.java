/*
 * A form field for entering an IBAN, whose value is the IBAN that IbanEditText reports once input
 * is complete, and null otherwise. getView inflates the labelled field, configures the input and
 * shows the keyboard on focus. showValueOnUI writes a stored value back into the field only when
 * it differs from what is typed.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.IbanEditText;
import com.dorvevel.networking.model.common.IBAN;

import java.io.Serializable;

public class ComponentIbanEditText extends FormComponentAdapter<IBAN> implements IbanEditText.CompletionListener, Serializable
{
    private final String hint;
    private transient IbanEditText ibanEditText;

    public ComponentIbanEditText(String tag, String hint)
    {
        super(tag);
        this.hint = hint;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        View row = layoutInflater.inflate(R.layout.component_iban_edit_text_layout, parent, false);

        FloatLabelLayout ibanFllCenter = row.findViewById(R.id.ibanFllCenter);
        ibanFllCenter.setmHint(hint);

        ibanEditText = row.findViewById(R.id.ibanEditTextCenter);
        ibanEditText.setIbanType("eft");
        // Plain text with suggestions off; the visible-password variation also keeps keyboards
        // from offering predictions while leaving the characters visible.
        ibanEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        ibanEditText.setListener(ComponentIbanEditText.this);

        ibanEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    // Uses getActivity, so the component must be attached to an activity when
                    // focus arrives.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(ibanEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        updateIbanText();

        return row;
    }

    @Override
    public void showValueOnUI()
    {
        updateIbanText();
    }

    private void updateIbanText()
    {
        // Skipping the write when the field already holds an equal IBAN avoids resetting the text
        // while the user types; clipboard use is disabled only for the span of the programmatic
        // setText.
        if ((getValue() != null) && !getValue().equals(ibanEditText.getIban()))
        {
            ibanEditText.setDisableClipboard(true);

            ibanEditText.setText(getValue().getFormattedValue());

            ibanEditText.setDisableClipboard(false);
        }
    }

    @Override
    public void onCompleted(boolean isCompleted)
    {
        // Incomplete input clears the value to null, so the form sees an IBAN only once the edit
        // text reports it complete.
        setValue(isCompleted ? ibanEditText.getIban() : null);
    }
}
