/*
 * A read-only form row shows a text passed to the constructor, under the fixed tag kmh_view. The
 * text is written once in getView, so showValueOnUI has nothing to refresh.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

public class ComponentKmhView extends FormComponentAdapter implements Serializable
{
    public static final String COMPONENT_KMH_TAG = "kmh_view";

    /**
     * Not transient, so it survives serialization and is shown again on the next getView.
     */
    private String text;

    private transient View           separator2;
    private transient TextView       textView;
    private transient LinearLayout container;

    public ComponentKmhView(String limit)
    {
        super(COMPONENT_KMH_TAG);

        this.text = limit;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        View row = layoutInflater.inflate(R.layout.component_kmh_layout, parent, false);

        container = row.findViewById(R.id.container);
        textView = row.findViewById(R.id.textView);
        separator2 = row.findViewById(R.id.separator2);

        // This is the only place the text reaches the view; changing the field afterwards would
        // not update an inflated row.
        textView.setText(text);

        return row;
    }

    @Override
    public void showValueOnUI()
    {

    }
}
