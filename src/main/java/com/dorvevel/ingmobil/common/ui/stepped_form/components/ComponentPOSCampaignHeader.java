/*
 * A header row for a POS campaign form shows a rich text and, optionally, an image. The text and
 * the image flag are fixed at construction. getView renders them once and showValueOnUI has
 * nothing to update, so the component never sets a value.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentPOSCampaignHeader extends FormComponentAdapter<Object> {
    private final ComponentRichCheckbox.RichText headerText;
    private final boolean showImage;

    public ComponentPOSCampaignHeader(boolean showImage, ComponentRichCheckbox.RichText headerText) {
        super("header");
        // Throws when headerText is null; getView checks its parameters and the inflated views the
        // same way.
        Intrinsics.checkParameterIsNotNull(headerText, "headerText");
        this.showImage= showImage;
        this.headerText = headerText;
    }

    public final View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.component_pos_campaign_header_layout, parent, false);
        TextView tvHeaderText = (TextView)view.findViewById(R.id.tvHeaderText);
        // The rich text is passed as a CharSequence with the SPANNABLE buffer type, so its styling
        // spans are kept in the text view.
        tvHeaderText.setText((CharSequence)this.headerText, TextView.BufferType.SPANNABLE);
        // When showImage is false the image keeps the visibility set in the layout.
        if (this.showImage) {
            ImageView ivHeaderImage = (ImageView)view.findViewById(R.id.ivHeaderImage);
            Intrinsics.checkExpressionValueIsNotNull(ivHeaderImage, "ivHeaderImage");
            ivHeaderImage.setVisibility(View.VISIBLE);
        }
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return view;
    }

    public final void showValueOnUI() {
    }
}
