/*
 * Renders a single labelled button in a form and forwards its clicks to a listener that the caller
 * sets. The listener is wired to the button only while getView runs, so setButtonClickLister must
 * be called before the view is built; later changes do not reach a button that already exists.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorvevel.ingmobil.R;
import java.io.Serializable;

public class ComponentButton extends FormComponentAdapter implements View.OnClickListener, Serializable {
    private String label;
    private transient Button button;
    private transient ButtonClickLister clickListener;

    public ComponentButton(String tag, String label) {
        super(tag);
        this.label = label;
    }

    @Override
    public View getView(Context context, ViewGroup containerView, LayoutInflater inflater) {
        View result = inflater.inflate(R.layout.form_item_button, containerView, false);
        button = (Button) result.findViewById(R.id.form_item_button_button);
        button.setText(label);

        if (clickListener != null) {
            button.setOnClickListener(this);
        }

        // The enabled state is read from the adapter once, when the view is built.
        button.setEnabled(this.isEnabled());

        return result;
    }

    @Override
    public void showValueOnUI() {

    }

    public void setButtonClickLister(ButtonClickLister listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Checks the id so that only the form button fires the listener.
        if (v.getId() == R.id.form_item_button_button) {
            clickListener.onClick(this);
        }
    }

    public interface ButtonClickLister {
        void onClick(ComponentButton component);
    }
}
