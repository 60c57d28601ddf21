/*
 * Shows a clickable row with an underlined title and an image, and reports clicks on the row to a
 * listener. getView inflates the row. When marginRight is not -1, it resizes the image to a 28dp
 * square at the right edge, centred vertically, with marginRight dp of right margin. The listener
 * is attached to the row only if it was set before getView runs. The listener field is not
 * transient, so the listener type is Serializable and is saved with the component.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentClickableSimple extends FormComponentAdapter<String> implements View.OnClickListener, Serializable {
    private ClickListener clickListener;
    /**
     * In dp; -1 keeps the image layout from the inflated row.
     */
    private int marginRight;

    public final int getMarginRight() {
        return this.marginRight;
    }

    public final void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public ComponentClickableSimple(String tag) {
        super(tag);
        marginRight = -1;
        if (tag == null) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
        }
    }


    public final View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        View row;

        row = layoutInflater.inflate(R.layout.form_item_clickable_simple, parent, false);
        RelativeLayout relativeLayout = (RelativeLayout) row.findViewById(R.id.form_item_clickable_simple_layout);
        TextView tvTitle = (TextView) row.findViewById(R.id.form_item_clickable_simple_title);

        ImageView ivImage = (ImageView) row.findViewById(R.id.form_item_clickable_simple_image);


        Intrinsics.checkExpressionValueIsNotNull((Object) tvTitle, "tvTitle");
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (marginRight != -1) {
            // For example, density 2.0 and marginRight 8 give a 56-pixel square image with a
            // 16-pixel right margin.
            float dpScale = context.getResources().getDisplayMetrics().density;
            int buttonIconWidthAndHeight = (int) (28 * dpScale);
            RelativeLayout.LayoutParams layoutParamsR = new RelativeLayout.LayoutParams(buttonIconWidthAndHeight, buttonIconWidthAndHeight);
            layoutParamsR.setMargins(0, 0, (int) (this.marginRight * dpScale), 0);
            layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParamsR.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // On API 17 and above the end margin is also set, to the same pixel value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParamsR.setMarginEnd((int) (this.marginRight * dpScale));
            }

            Intrinsics.checkExpressionValueIsNotNull((Object) ivImage, "ivImage");
            ivImage.setLayoutParams(layoutParamsR);
        }

        // Without a listener at build time, the row gets no click listener at all.
        if (this.clickListener != null) {
            relativeLayout.setOnClickListener(this);
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) row, "row");
        return row;
    }

    public final void setListener(ClickListener clickListener) {
        Intrinsics.checkParameterIsNotNull(clickListener, "listener");
        this.clickListener = clickListener;
    }

    public final void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (this.clickListener != null) {
            // Read into a local so that the call uses the same instance that passed the null
            // check.
            ClickListener listener = this.clickListener;
            if (listener == null) {
                Intrinsics.throwNpe();
            }

            listener.onClicked(v);
        }

    }

    public final void showValueOnUI() {
    }

    public interface ClickListener extends Serializable {
        void onClicked(View view);
    }
}
