/*
 * Shows a labelled checkbox row whose Boolean value is toggled on click, or handed to handlers
 * that the caller supplies for the label and for the box. getView inflates the row, applies the
 * optional padding and background, styles the label as a link when a link handler exists, and then
 * draws the value through showValueOnUI. A result from another activity can also set the value; it
 * is matched by request code and by this component's tag in the returned intent. Both handlers are
 * transient and are read at build or click time, so the link handler must be set before getView
 * for the link styling to appear.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import java.io.Serializable;

import android.support.v4.content.ContextCompat;

public class ComponentCheckbox extends FormComponentAdapter<Boolean> implements View.OnClickListener, Serializable {

    public static final int REQUEST_CODE_CONTRACT = 3232;
    public static final String PARAM_COMPONENT_TAG = "activity_cont_component_tag";
    /**
     * This request code and the PARAM_COMPONENT_TAG extra are checked in onActivityResult; the
     * returned intent must carry this component's tag under that key for the result to apply.
     */
    public static final int REQUEST_CODE_CHECKBOX_COMPONENT_INTENT = 32223;
    private transient CheckBox checkBox;
    private transient TextView linkView;
    private String label;
    private transient ClickHandler linkClickHandler;
    private transient ClickHandler checkboxClickHandler;
    /**
     * Colour resource id; 0 means getView uses form_row_background instead.
     */
    private int backgroundColor = 0;
    /**
     * Top and bottom padding in pixels; -1 keeps the layout's own padding.
     */
    private int padding = -1;
    private boolean grayOutEnabled = false;

    public ComponentCheckbox(String tag, String label, boolean initialValue) {
        super(tag);
        // The value starts non-null, which showValueOnUI and the toggles rely on when they unbox
        // it.
        setValue(initialValue);
        this.label = label;
    }

    public ComponentCheckbox(String tag, String label, boolean initialValue, int backgroundColor) {
        super(tag);
        setValue(initialValue);
        this.label = label;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public View getView(Context context, ViewGroup containerView, LayoutInflater inflater) {
        View result = inflater.inflate(R.layout.form_item_checkbox, containerView, false);

        linkView = (TextView) result.findViewById(R.id.form_item_checkbox_label);
        LinearLayout linearLayout = (LinearLayout) result.findViewById(R.id.form_item_checkbox_container);

        result.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (padding != -1) {
            // Left padding comes from form_row_padding_left, right padding is 0, and top and
            // bottom use the padding field.
            result.setPadding((int) context.getResources().getDimension(R.dimen.form_row_padding_left), padding, 0, padding);
        }

        linkView.setText(label);
        // The label gets the link colour, the underline and a click listener only when a link
        // handler exists at build time.
        if (linkClickHandler != null) {
            linkView.setClickable(true);
            linkView.setAutoLinkMask(Linkify.ALL);
            linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            linkView.setOnClickListener(this);
            linkView.setTextColor(ContextCompat.getColor(context, R.color.form_link));
        }

        checkBox = (CheckBox) result.findViewById(R.id.form_item_checkbox_checkBox);
        checkBox.setOnClickListener(this);

        if (backgroundColor == 0) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.form_row_background));
        } else {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }

        showValueOnUI();

        return result;
    }

    @Override
    public void showValueOnUI() {
        // getView must already have bound checkBox and linkView.
        checkBox.setChecked(getValue());

        // The grey-out follows the checkbox's own enabled state at the moment this method runs.
        if (grayOutEnabled) {
            if (!checkBox.isEnabled()) {
                linkView.setTextColor(ContextCompat.getColor(getContext(), R.color.form_text_disabled));
            } else {
                linkView.setTextColor(ContextCompat.getColor(getContext(), R.color.form_text));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.form_item_checkbox_label:
                if (linkClickHandler != null) {
                    linkClickHandler.onClick(this);
                } else {
                    setValue(!getValue());
                }
                break;
            case R.id.form_item_checkbox_checkBox:
                // A checkbox handler takes over the click, so the value is not toggled here and
                // the handler decides it.
                if (checkboxClickHandler != null) {
                    checkboxClickHandler.onClick(this);
                } else {
                    setValue(!getValue());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ComponentCheckbox.REQUEST_CODE_CHECKBOX_COMPONENT_INTENT && data != null && data.getStringExtra(ComponentCheckbox.PARAM_COMPONENT_TAG) != null && data.getStringExtra(ComponentCheckbox.PARAM_COMPONENT_TAG).equals(this.getTag())) {
            // RESULT_OK checks the box; any other result code unchecks it.
            setValue(resultCode == Activity.RESULT_OK);
            showValueOnUI();
        }
    }


    public void setLinkClickListener(ClickHandler listeners) {
        this.linkClickHandler = listeners;
    }


    public void setCheckboxClickListener(ClickHandler listeners) {
        this.checkboxClickHandler = listeners;
    }

    public ClickHandler getLinkClickListener() { return linkClickHandler; }

    public ClickHandler getCheckboxClickListener() { return checkboxClickHandler; }

    public CheckBox getCheckboxView() {
        return checkBox;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setGrayOutEnabled(boolean enabledGrayout) {
        this.grayOutEnabled = enabledGrayout;
    }

    public interface ClickHandler {
        void onClick(ComponentCheckbox compoment);
    }
}
