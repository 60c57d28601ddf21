package com.dorvevel.ingmobil.activity.activation.outer_interaction_point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The campaign box of the entry screens: its content is shown when expanded and gone when
 * collapsed. A listener set on it hears nothing it must answer.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded = true;
    private ExpansionUpdateListener listener;

    public interface ExpansionUpdateListener {
    }

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setOnExpansionUpdateListener(ExpansionUpdateListener listener) {
        this.listener = listener;
    }

    /** Starts the box expanded, so the offers are seen without the (hidden) arrow. */
    public static void setupLayout(ExpandableLayout layout) {
        expand(layout);
    }

    public static void expand(ExpandableLayout layout) {
        layout.setExpanded(true);
    }

    public static void collapse(ExpandableLayout layout) {
        layout.setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
