/*
 * Holds a fixed true value and shows nothing: the constructor sets Boolean true and getView
 * shrinks its inflated view to zero width and height.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

public class ComponentAssistantNotify extends FormComponentAdapter<Boolean> implements Serializable {
    public ComponentAssistantNotify(String tag) {
        super(tag);
        setValue(Boolean.valueOf(true));
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.component_assistant_notify, viewGroup, false);
        // Inflating with the parent gives the view layout params, so they can be zeroed here to
        // hide it.
        inflate.getLayoutParams().height = 0;
        inflate.getLayoutParams().width = 0;
        return inflate;
    }

    public void showValueOnUI() {
    }
}
