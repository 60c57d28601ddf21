/*
 * Shows a clickable row carrying a text label, drawn on the separator color, that passes taps to
 * the listener given at construction. It carries no form value, so showValueOnUI does nothing.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

public class ComponentActionIcon extends FormComponentAdapter implements Serializable {
    /**
     * Transient, so after deserialization the field is null and a later getView installs no click
     * handler.
     */
    transient View.OnClickListener clickListener;
    String text;
    transient TextView textView;

    public ComponentActionIcon(String tag, String text, View.OnClickListener onClickListener) {
        super(tag);
        this.text = text;
        this.clickListener = onClickListener;
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.component_action_icon, viewGroup, false);
        inflate.setBackgroundResource(R.color.seperator);
        this.textView = (TextView) inflate.findViewById(R.id.tvEdit);
        this.textView.setText(this.text);
        // The listener goes on the whole inflated row, so a tap anywhere on it triggers the
        // action.
        inflate.setOnClickListener(this.clickListener);
        return inflate;
    }

    public void showValueOnUI() {
    }
}
