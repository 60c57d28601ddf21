/*
 * Provides a form component with no visible row and no value, for use as a helper within the form.
 * getView inflates a text view layout only to hide it, and clears the value to null each time the
 * view is built, so any earlier value is dropped.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentController extends FormComponentAdapter<Boolean> implements Serializable {
    public ComponentController(String compTag) {
        super(compTag);

        Intrinsics.checkParameterIsNotNull(compTag, "compTag");
    }

    public final View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");

        View container = layoutInflater.inflate(R.layout.form_item_text_view, parent, false);

        Intrinsics.checkExpressionValueIsNotNull(container, "view");
        // The view takes no space in the form.
        container.setVisibility(View.GONE);
        setValue((Boolean) null); // değer de yok. sadece utilty bir component
        return container;
    }

    /**
     * Nothing to show, since the view is always hidden.
     */
    public final void showValueOnUI() {
    }
}
