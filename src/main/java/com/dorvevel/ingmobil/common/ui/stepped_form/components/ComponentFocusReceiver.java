package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;

/**
 * Component without a value, used as a place in the form that can receive focus.
 * <p/>
 */
public class ComponentFocusReceiver extends FormComponentAdapter {


    /**
     * Every instance uses the same tag, FocusReceiver.
     */
    public ComponentFocusReceiver() {
        super("FocusReceiver");
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.formsequencer_component_focus_receiver, container, false);
    }

    /**
     * Nothing to show; this component has no value.
     */
    @Override
    public void showValueOnUI() {

    }
}
