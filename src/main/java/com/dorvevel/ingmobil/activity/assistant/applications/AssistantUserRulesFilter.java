/*
 * A filter bar that combines a search box, a show/hide button and two toggle labels, one for each
 * of the SmartAction and Notification filter types. Every text edit and every toggle is reported
 * to the Listener, and collapsing the panel reports null. selectedTypes is the shared state:
 * toggleType and resetSelection change it, and updateColors repaints both labels from it, so each
 * change to the list is followed by an updateColors call. setListener has to be called before the
 * user can type or tap, because the watcher and the click handler call listener without a null
 * check.
 */
package com.dorvevel.ingmobil.activity.assistant.applications;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.util.ArrayList;
import java.util.List;

public class AssistantUserRulesFilter extends RelativeLayout implements View.OnClickListener {
    public TextView smartActionView;
    private Listener listener;
    private TextView filterToggle;
    private EditText searchInput;
    private View rulesContainer;
    private TextView notificationView;
    /**
     * Types currently switched on; reset to SmartAction plus Notification, and None is never added
     * by this class.
     */
    private List<FilterType> selectedTypes;

    /**
     * Starts false, so the first tap on the toggle shows the panel.
     */
    private boolean expanded = false;

    public AssistantUserRulesFilter(Context context) {
        super(context);
        initView();
    }

    public AssistantUserRulesFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AssistantUserRulesFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors; inflates the layout into this view itself, then looks up
     * the children that are wired below.
     */
    private void initView() {
        inflate(getContext(), R.layout.assistant_user_rules_filter, this);
        rulesContainer = findViewById(R.id.layout_rules_container);

        searchInput = (EditText) findViewById(R.id.input_query);
        filterToggle = (TextView) findViewById(R.id.text_show_filter);

        smartActionView = (TextView) findViewById(R.id.text_smart_action);
        notificationView = (TextView) findViewById(R.id.text_notf);

        filterToggle.setOnClickListener(this);
        smartActionView.setOnClickListener(this);
        notificationView.setOnClickListener(this);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the box sends an empty string; a listener
                // must already be set or this throws NullPointerException.
                listener.onQueryChanged(s.toString());
            }
        });

        // The selection must exist before the first repaint so that updateColors has a list to
        // check.
        resetSelection();
        updateColors();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_show_filter:
                expanded = !expanded;

                rulesContainer.setVisibility(expanded ? VISIBLE : GONE);
                filterToggle.setText(getContext().getString(expanded ? R.string.hide : R.string.filter_label));
                // Collapsing clears the filter: null is sent first, then both types are selected
                // again and repainted, so reopening starts from the full selection.
                if (!expanded) {
                    listener.onTypesChanged(null);
                    resetSelection();
                    updateColors();
                }

                break;

            case R.id.text_smart_action:
                toggleType(FilterType.SmartAction);
                break;

            case R.id.text_notf:
                toggleType(FilterType.Notification);
                break;
        }
    }

    private void resetSelection() {
        selectedTypes = new ArrayList<>();
        selectedTypes.add(FilterType.SmartAction);
        selectedTypes.add(FilterType.Notification);
    }

    public void setHint(int hintResId) {
        searchInput.setHint(hintResId);
    }

    /**
     * Flips one type in or out. For example, from [SmartAction, Notification] one tap on the
     * smart-action label leaves [Notification], and a second tap gives [Notification,
     * SmartAction]. Turning both off sends an empty list rather than null. The live list is passed
     * on, so later toggles change the list the listener already holds.
     */
    private void toggleType(FilterType type) {
        if (selectedTypes.contains(type)) {
            selectedTypes.remove(type);
        } else {
            selectedTypes.add(type);
        }
        updateColors();
        listener.onTypesChanged(selectedTypes);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A selected type gets dark text on a light grey background; an unselected one gets lighter
     * text on white.
     */
    private void updateColors() {
        if (selectedTypes.contains(FilterType.SmartAction)) {
            smartActionView.setTextColor(Color.parseColor("#5D5D5D"));
            smartActionView.setBackgroundColor(Color.parseColor("#EFEFEF"));
        } else {
            smartActionView.setTextColor(Color.parseColor("#A7A7A7"));
            smartActionView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        if (selectedTypes.contains(FilterType.Notification)) {
            notificationView.setTextColor(Color.parseColor("#5D5D5D"));
            notificationView.setBackgroundColor(Color.parseColor("#EFEFEF"));
        } else {
            notificationView.setTextColor(Color.parseColor("#A7A7A7"));
            notificationView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public enum FilterType {
        None,
        SmartAction,
        Notification
    }

    public interface Listener {
        void onQueryChanged(String query);

        void onTypesChanged(List<FilterType> types);
    }
}
