/*
 * Shows one step as two lines of text and an optional arrow, colored by whether the step is
 * active. initView inflates the layout into this view, keeps its children and reads the three
 * colors. setActive stores the flag and recolors both lines.
 */
package com.dorvevel.ingmobil.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import com.dorvevel.ingmobil.R;

public class StepView extends LinearLayout {
    private TextView topTextView;
    private TextView bottomTextView;
    private ImageView arrowImage;
    private int activeTopColor;
    private int activeBottomColor;
    private int inactiveColor;
    /**
     * Writing this field directly changes no color; only setActive calls updateColors.
     */
    public boolean active;

    public StepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.active = false;
        this.initView(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.active = false;
        this.initView(context);
    }

    public StepView(Context context) {
        super(context);
        this.active = false;
        this.initView(context);
    }

    private void initView(Context context) {
        // "layout_inflater" is the system service name for LayoutInflater; with attachToRoot true
        // the layout joins this view and view is this view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.view_step, this, true);
        this.topTextView = (TextView) view.findViewById(R.id.tvStepTop);
        this.bottomTextView = (TextView) view.findViewById(R.id.tvStepBottom);
        this.arrowImage = (ImageView) view.findViewById(R.id.ivStepArrow);
        // In the layout editor the colors are not read, and the texts keep the colors set in the
        // layout.
        if (!this.isInEditMode()) {
            this.activeTopColor = ContextCompat.getColor(context, R.color.select_button_active);
            this.activeBottomColor = ContextCompat.getColor(context, R.color.step_active_bottom);
            this.inactiveColor = ContextCompat.getColor(context, R.color.step_inactive);
            this.updateColors();
        }

    }

    private void updateColors() {
        // Active gives each line its own color; inactive uses one color for both.
        if (this.active) {
            this.topTextView.setTextColor(this.activeTopColor);
            this.bottomTextView.setTextColor(this.activeBottomColor);
        } else {
            this.topTextView.setTextColor(this.inactiveColor);
            this.bottomTextView.setTextColor(this.inactiveColor);
        }

    }

    public void setTopText(String text) {
        this.topTextView.setText(text);
    }

    public void setBottomText(String text) {
        this.bottomTextView.setText(text);
    }

    public void setActive(boolean active) {
        this.active = active;
        this.updateColors();
    }

    public void setArrowVisibility(int visibility) {
        // Takes the View visibility constants; does nothing when the layout has no arrow image.
        if (this.arrowImage != null) {
            this.arrowImage.setVisibility(visibility);
        }

    }

    public String getTopText() {
        return this.topTextView.getText().toString();
    }
}
