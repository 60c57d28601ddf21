/*
 * Switches among three child layouts by visibility to name a transaction before saving it. A tap
 * on the view layout opens the edit layout; every edit mirrors the text into the result label and
 * enables save only for non-empty text. Save shows the result and passes the name to
 * valueChangeListener, clear returns to the view layout and passes an empty string, and cancel
 * returns to it without notifying. reset restores the view layout without notifying the listener.
 */
package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import unnamed.ActivityUtils;
import unnamed.ValueChangeListener;

/**
 * Lets the user give a name to a transaction to save.
 * The view state invites to name it, the edit state edits the name
 * and the result state shows the saved name.
 */
public class SaveTransactionView extends LinearLayout {

    LinearLayout viewLayout;
    LinearLayout editLayout;

    IngEditText nameInput;
    ImageView saveButton;

    LinearLayout resultLayout;
    TextView nameLabel;
    private ImageView clearButton;
    private ImageView editButton;
    private ImageView cancelButton;

    /**
     * May be null; each notifying handler checks it before the call.
     */
    ValueChangeListener valueChangeListener;

    public SaveTransactionView(Context context) {
        super(context);
        initViews(context);
    }

    public SaveTransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SaveTransactionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SaveTransactionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(2130968985, this);
        this.viewLayout = (LinearLayout) root.findViewById(R.id.transaction_name_view_container);
        // The handler reads editLayout and nameInput when clicked, after initViews has assigned
        // them below.
        viewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewLayout.setVisibility(INVISIBLE);
                editLayout.setVisibility(VISIBLE);
                ActivityUtils.showKeyboard(nameInput);
            }
        });
        this.editLayout = (LinearLayout) root.findViewById(R.id.transaction_name_edit_container);
        this.resultLayout = (LinearLayout) root.findViewById(R.id.transaction_name_result_container);
        this.nameInput = (IngEditText) root.findViewById(R.id.name_input);
        // saveButton and nameLabel are assigned further down; the watcher reads them only when it
        // fires, so no text may change before both are set.
        this.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                }

                nameLabel.setText(s.toString());
            }
        });

        this.saveButton = (ImageView) root.findViewById(R.id.save_button);
        // Starts disabled because the watcher fires only on a change, not for the initially empty
        // field.
        this.saveButton.setEnabled(false);
        this.saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editLayout.setVisibility(INVISIBLE);
                resultLayout.setVisibility(VISIBLE);
                // Focus is cleared before the keyboard is hidden, so the hidden field no longer
                // holds input.
                nameInput.clearFocus();
                ActivityUtils.hideKeyboard(nameInput);

                if (valueChangeListener != null) {
                    valueChangeListener.onChange(nameInput.getText().toString());
                }
            }
        });

        this.cancelButton = (ImageView) root.findViewById(R.id.cancel_button);
        this.cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher, which disables save and empties the result
                // label.
                nameInput.setText("");
                editLayout.setVisibility(INVISIBLE);
                viewLayout.setVisibility(VISIBLE);
            }
        });

        this.nameLabel = (TextView) root.findViewById(R.id.result_label);
        this.clearButton = (ImageView) root.findViewById(R.id.clear_button);
        this.clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nameInput.setText("");
                resultLayout.setVisibility(INVISIBLE);
                viewLayout.setVisibility(VISIBLE);
                if (valueChangeListener != null) {
                    // Listeners receive an empty string to mean the saved name was removed.
                    valueChangeListener.onChange("");
                }
            }
        });

        this.editButton = (ImageView) root.findViewById(R.id.edit_button);
        this.editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resultLayout.setVisibility(INVISIBLE);
                editLayout.setVisibility(VISIBLE);
                // The cursor is put at the end of the kept name before focusing so typing
                // continues after it.
                nameInput.setSelection(nameInput.getText().length());
                nameInput.requestFocus();
                ActivityUtils.showKeyboard(nameInput);
            }
        });
    }

    /**
     * Does not notify valueChangeListener, unlike the clear button.
     */
    public final void reset() {
        this.nameInput.setText("");
        this.resultLayout.setVisibility(INVISIBLE);
        this.editLayout.setVisibility(INVISIBLE);
        this.viewLayout.setVisibility(View.VISIBLE);
        this.saveButton.setEnabled(false);
    }

    /**
     * Returns the live input, so while editing it holds unsaved text, and after cancel, clear or
     * reset it is empty.
     */
    public String getRecordName() {
        return this.nameInput.getText().toString();
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
}
