/*
 * Shows a read-only detail card made of a title and label/value text pairs in top-left, top-right,
 * bottom-left and bottom-right slots. Setters keep the strings in serializable fields. For the
 * title and the top-left, top-right and bottom-left slots, the setters also push the text into the
 * views straight away through the matching update method. getView inflates the layout, binds the
 * views and replays the stored values, so the setters can be called before or after the view
 * exists. The view fields are transient, so after the component is serialized and restored they
 * are null until getView runs again; the null checks in the update methods allow for that.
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

public class ComponentPegasusDetail extends FormComponentAdapter implements Serializable {
    /**
     * Transient so they are not serialized with the component; every getView call binds them
     * afresh from the newly inflated layout.
     */
    private transient LinearLayout titleLayout;
    private transient LinearLayout topLeftLayout;
    private transient LinearLayout topRightLayout;
    private transient LinearLayout bottomLeftLayout;
    private transient LinearLayout bottomMiddleLayout;
    private transient LinearLayout bottomRightLayout;
    private transient TextView titleView;
    private transient TextView topLeftLabelView;
    private transient TextView topLeftValueView;
    private transient TextView topRightValueView;
    private transient TextView topRightLabelView;
    private transient TextView bottomLeftLabelView;
    private transient TextView bottomLeftValueView;
    private transient TextView bottomRightLabelView;
    private transient TextView bottomRightValueView;

    /**
     * Text for each slot: as the update methods show, "Text" goes into the label view and
     * "SubText" into the value view.
     */
    private String title;
    private String topLeftText;
    private String topLeftSubText;
    private String topRightText;
    private String topRightSubText;
    private String bottomLeftText;
    private String bottomLeftSubText;
    private String bottomRightText;
    private String bottomRightSubText;

    public ComponentPegasusDetail(String tag) {
        super(tag);
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.form_item_pegasus_detail, parent, false);
        titleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);
        topLeftLayout = (LinearLayout) view.findViewById(R.id.topLeftLayout);
        topRightLayout = (LinearLayout) view.findViewById(R.id.topRightLayout);
        bottomLeftLayout = (LinearLayout) view.findViewById(R.id.bottomLeftLayout);
        bottomMiddleLayout = (LinearLayout) view.findViewById(R.id.bottomMiddleLayout);
        bottomRightLayout = (LinearLayout) view.findViewById(R.id.bottomRightLayout);

        titleView = (TextView) view.findViewById(R.id.tvPegasusDetailTitle);

        topLeftLabelView = (TextView) view.findViewById(R.id.tvPegasusDetailTopLeftLabel);
        topLeftValueView = (TextView) view.findViewById(R.id.tvPegasusDetailTopLeftValue);
        topRightValueView = (TextView) view.findViewById(R.id.tvPegasusDetailTopRightValue);
        topRightLabelView = (TextView) view.findViewById(R.id.tvPegasusDetailTopRightLabel);

        bottomLeftLabelView = (TextView) view.findViewById(R.id.tvPegasusDetailBottomLeftLabel);
        bottomLeftValueView = (TextView) view.findViewById(R.id.tvPegasusDetailBottomLeftValue);
        bottomRightLabelView = (TextView) view.findViewById(R.id.tvPegasusDetailBottomRightLabel);
        bottomRightValueView = (TextView) view.findViewById(R.id.tvPegasusDetailBottomRightValue);

        // Replays values set before the view existed; each update writes nothing while its strings
        // or views are null, leaving the layout's own defaults.
        updateTitle();
        updateTopLeft();
        updateTopRight();
        updateBottomLeft();

        // The bottom-right slot is filled inline here, because setBottomRightTexts only stores its
        // strings and never touches the views.
        if (allNotNull(bottomRightLabelView, bottomRightValueView, bottomRightSubText, bottomRightSubText)) {
            bottomRightLabelView.setText(bottomRightText);
            bottomRightValueView.setText(bottomRightSubText);
        }

        // Hides the bottom-left container when neither bottom slot has a value; for example,
        // setBottomLeftTexts("Fee", null) with no bottom-right call leaves both sub-texts null and
        // hides it.
        if (bottomLeftSubText == null && bottomRightSubText == null) {
            bottomLeftLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Left empty: values reach the views through the setters and getView rather than through this
     * hook.
     */
    @Override
    public void showValueOnUI() {

    }

    /**
     * Stores the title and shows it at once if the view is already bound; before getView the
     * update is a no-op and getView applies it later.
     */
    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    private void updateTitle() {
        if (allNotNull(titleView, title)) {
            titleView.setText(title);
        }
    }

    /**
     * text goes to the label and subText to the value; both must be non-null for either to be
     * shown, so passing one null leaves the slot as it was.
     */
    public void setTopLeftTexts(String text, String subText) {
        this.topLeftText = text;
        this.topLeftSubText = subText;
        updateTopLeft();
    }

    private void updateTopLeft() {
        if (allNotNull(topLeftValueView, topLeftSubText, topLeftText)) {
            topLeftLabelView.setText(topLeftText);
            topLeftValueView.setText(topLeftSubText);
        }
    }

    public void setTopRightTexts(String topText, String topSubText) {
        this.topRightText = topText;
        this.topRightSubText = topSubText;
        updateTopRight();
    }

    private void updateTopRight() {
        if (allNotNull(topRightLabelView, topRightSubText, topRightText)) {
            topRightLabelView.setText(topRightText);
            topRightValueView.setText(topRightSubText);
        }
    }

    public void setBottomLeftTexts(String text, String subText) {
        this.bottomLeftText = text;
        this.bottomLeftSubText = subText;
        updateBottomLeft();
    }

    private void updateBottomLeft() {
        if (allNotNull(bottomLeftLabelView, bottomLeftValueView, bottomLeftSubText, bottomLeftText)) {
            bottomLeftLabelView.setText(bottomLeftText);
            bottomLeftValueView.setText(bottomLeftSubText);
        }
    }

    /**
     * Only stores the strings; they reach the screen on the next getView, which fills the
     * bottom-right views there.
     */
    public void setBottomRightTexts(String text, String subText) {
        this.bottomRightText = text;
        this.bottomRightSubText = subText;
    }


    /**
     * Returns false at the first null argument and true when none is null, which includes an empty
     * argument list.
     */
    private static boolean allNotNull(final Object... values) {
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

}
