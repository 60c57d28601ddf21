/*
 * A row-style button that inflates view_ing_button into itself and shows a text label, an optional
 * icon and a divider line above and below. Every constructor funnels into initialize, which reads
 * the IngButtonView XML attributes, looks up the child views, applies the line visibility and the
 * text, then calls the overridden setEnabled so the label and both lines take the active or
 * disabled color. Later calls to setButtonText, the line-visibility setters and setEnabled change
 * those same child views in place.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

public class IngButtonView extends LinearLayout {
    private TextView buttonTextView;

    private ImageView iconView;

    private View topLine;
    private View bottomLine;

    public IngButtonView(Context context) {
        super(context);
        initialize(context, null);
    }

    public IngButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public IngButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        String text = "";
        Drawable drawable = null;
        boolean hideTopLine = false;
        boolean hideBottomLine = false;
        boolean isEnabled = true;

        if (attrs != null) {
            // Indices 0 to 4 are positions inside R.styleable.IngButtonView, so they must match
            // the attribute order declared there: as read here, 0 is the icon, 1 the text, 2
            // enabled, 3 hide bottom line and 4 hide top line.
            final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IngButtonView, 0, 0);
            try {
                text = attributes.getString(1);
                drawable = attributes.getDrawable(0);
                hideTopLine = attributes.getBoolean(4, false);
                hideBottomLine = attributes.getBoolean(3, false);
                isEnabled = attributes.getBoolean(2, true);
            } finally {
                // Recycling in finally returns the TypedArray even when one of the reads throws.
                attributes.recycle();
            }
        }

        final String buttonText = text;
        final Drawable buttonIcon = drawable;

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true the inflated views become children of this LinearLayout and the
        // returned rootView is this view, so the lookups below search its own children.
        final View rootView = inflater.inflate(R.layout.view_ing_button, this, true);

        buttonTextView = (TextView) rootView.findViewById(R.id.tvIngButtonText);
        iconView = (ImageView) rootView.findViewById(R.id.ivIngButtonIcon);

        topLine = rootView.findViewById(R.id.vIngButtonTopLine);
        bottomLine = rootView.findViewById(R.id.vIngButtonBottomLine);

        if (hideTopLine)
            topLine.setVisibility(View.GONE);

        if (hideBottomLine)
            bottomLine.setVisibility(View.GONE);

        buttonTextView.setText(buttonText);

        // Must come after the four child lookups, because the overridden setEnabled colors
        // buttonTextView, topLine and bottomLine and would fail on null.
        setEnabled(isEnabled);

        // With no icon attribute the image view is removed from layout; otherwise the drawable is
        // set as its background, so it is drawn over the view's full bounds.
        if (buttonIcon != null) {
            iconView.setVisibility(View.VISIBLE);

            // API levels above JELLY_BEAN take setBackground; every other level uses the older
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                iconView.setBackground(buttonIcon);
            } else {
                iconView.setBackgroundDrawable(buttonIcon);
            }
        } else {
            iconView.setVisibility(View.GONE);
        }

    }

    public void setButtonText(String text) {
        buttonTextView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and skips the call when the layout had no top-line
     * view.
     */
    public void setTopLineVisibility(int visibility) {
        if (topLine != null)
            topLine.setVisibility(visibility);
    }

    public void setBottomLineVisibility(int visibility) {
        if (bottomLine != null)
            bottomLine.setVisibility(visibility);
    }


    /**
     * Besides the framework enabled flag, repaints the label and both divider lines with
     * select_button_active when enabled or form_text_disabled when not; the icon is left as it is.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            buttonTextView.setTextColor(ContextCompat
                    .getColor(getContext(),
                            R.color.select_button_active));

            topLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.select_button_active));
            bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.select_button_active));
        } else {
            buttonTextView.setTextColor(ContextCompat
                    .getColor(getContext(),
                            R.color.form_text_disabled));
            topLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.form_text_disabled));
            bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.form_text_disabled));
        }
    }

}
