/*
 * Lets the user name a transaction through three panels: a static label, an edit panel with the
 * name field plus save and cancel buttons, and an initial-state panel with an edit icon. initView
 * inflates the layout, looks up the children and wires listeners that move between panels. Each
 * move makes one panel visible and another invisible, so hidden panels keep their space. Two text
 * watchers copy each edit into the shared name field and enable the save button only for non-empty
 * text. Save and cancel report a name with the view's tag to the registered listener, and cancel
 * restores the name set through setInitialRecordName.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;

import unnamed.AmountFormatter2;

public class SaveTransactionViewFavouriteSupport extends LinearLayout {

    /**
     * Called by the save and cancel buttons; the tag is the view's tag turned into a string, so an
     * untagged view passes "null".
     */
    public interface TransactionNameChangeListener {
        void onTransactionNameChanged(String transactionName, String tag);
    }

    private ImageView ivInitEdit;
    private LinearLayout llEditLabel;
    private LinearLayout llStaticLabel;
    private IngEditText etTransactionLabel;
    private IngEditText etRecordName;
    private IngEditText etSharedRecordName;
    private FloatLabelLayout fllLabel;
    private FloatLabelLayout fllLabelStatic;
    private FloatLabelLayout fllLabelInit;
    private LinearLayout llInitLabel;
    private ImageView saveButton;
    private ImageView ivEdit;
    private ImageView cancelButton;
    private TransactionNameChangeListener onTransactionNameChangeListener;
    /**
     * Name put back by cancel; setting it does not change the text on screen.
     */
    private String initialRecordName;

    public SaveTransactionViewFavouriteSupport(Context context) {
        super(context);
        initView(context);
    }

    public SaveTransactionViewFavouriteSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SaveTransactionViewFavouriteSupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SaveTransactionViewFavouriteSupport(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs from each constructor; every findViewById below returns a child of the layout inflated
     * on the first line, so that step must come first.
     */
    private void initView(Context context) {
        inflate(context, R.layout.save_transaction_param_favourite_support, this);
        llStaticLabel = (LinearLayout) findViewById(R.id.llStaticLabel);
        // Tapping the static label opens the edit panel; llEditLabel is read only when the click
        // happens, so its assignment further down is in place by then.
        llStaticLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llStaticLabel.setVisibility(View.INVISIBLE);
                llEditLabel.setVisibility(View.VISIBLE);
                AmountFormatter2.showKeyboard(etRecordName);
                // Puts the cursor after the last character only when there is text, e.g. "Rent"
                // gives selection 4; an empty field is left as is.
                if (etRecordName != null && etRecordName.getText() != null && etRecordName.getText().toString() != null && !"".equals(etRecordName.getText().toString())) {
                    etRecordName.setSelection(etRecordName.getText().toString().length());
                }
            }
        });
        llEditLabel = (LinearLayout) findViewById(R.id.llEditLabel);
        llInitLabel = (LinearLayout) findViewById(R.id.llInitLabel);
        etTransactionLabel = (IngEditText) findViewById(R.id.etTransactionLabel);
        // Enables saving only for a non-empty name and mirrors the text into the shared field
        etTransactionLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and reads saveButton and etSharedRecordName, which are looked
                // up below, so no text may be set on this field before initView returns.
                if (s.toString().isEmpty()) {
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                }
                etSharedRecordName.setText(s.toString());
            }
        });
        fllLabel = (FloatLabelLayout) findViewById(R.id.fllLabel);
        fllLabelStatic = (FloatLabelLayout) findViewById(R.id.fllLabelStatic);
        fllLabelInit = (FloatLabelLayout) findViewById(R.id.fllLabelInit);
        etRecordName = (IngEditText) findViewById(R.id.etRecordName);
        // Same rule as the label watcher, so whichever of the two fields changed last decides the
        // shared name and the save button state.
        etRecordName.addTextChangedListener(new TextWatcher() {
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
                etSharedRecordName.setText(s.toString());
            }
        });
        saveButton = (ImageView) findViewById(R.id.ivSaveButton);
        ivInitEdit = (ImageView) findViewById(R.id.ivInitEdit);
        // Starts disabled because nothing has been typed yet; a watcher enables it once a field
        // holds text.
        saveButton.setEnabled(false);
        // Save moves from editing to the initial panel and hides the keyboard. It then reports the
        // shared field's text rather than etRecordName's, which can differ after an
        // etTransactionLabel edit.
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llEditLabel.setVisibility(View.INVISIBLE);
                llInitLabel.setVisibility(View.VISIBLE);
                etRecordName.clearFocus();
                AmountFormatter2.hideKeyboard(etRecordName);
                if (onTransactionNameChangeListener != null) {
                    // String concatenation turns a missing tag into "null" instead of failing, and
                    // a tag of 3 is sent as "3".
                    String id = "" + getTag();
                    onTransactionNameChangeListener.onTransactionNameChanged(etSharedRecordName.getText().toString(), id);
                }
            }
        });
        cancelButton = (ImageView) findViewById(R.id.ivCancelButton);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name field and the listener both go back to the initial name, which is null
                // if setInitialRecordName was never called.
                llEditLabel.setVisibility(View.INVISIBLE);
                llStaticLabel.setVisibility(View.VISIBLE);
                // setText fires the etRecordName watcher, so the shared field and the save button
                // follow the restored name.
                etRecordName.setText(initialRecordName);
                if (onTransactionNameChangeListener != null) {
                    String id = "" + getTag();
                    onTransactionNameChangeListener.onTransactionNameChanged(initialRecordName, id);
                }
            }
        });
        etSharedRecordName = (IngEditText) findViewById(R.id.etSharedRecordName);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        // The edit icon reopens the name for editing; the selection goes to the end, which is
        // index 0 for empty text, and then focus and keyboard follow.
        ivEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llInitLabel.setVisibility(View.INVISIBLE);
                llEditLabel.setVisibility(View.VISIBLE);
                etRecordName.setSelection(etRecordName.getText().length());
                etRecordName.requestFocus();
                AmountFormatter2.showKeyboard(etRecordName);
            }
        });
        // Same move as ivEdit, but the cursor moves only for non-empty text and focus is not
        // requested here.
        fllLabelInit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llInitLabel.setVisibility(View.INVISIBLE);
                llEditLabel.setVisibility(View.VISIBLE);
                AmountFormatter2.showKeyboard(etRecordName);
                if (etRecordName != null && etRecordName.getText() != null && etRecordName.getText().toString() != null && !"".equals(etRecordName.getText().toString())) {
                    etRecordName.setSelection(etRecordName.getText().toString().length());
                }
            }
        });
        // Any touch on the label field, including each move event of a gesture, reopens the edit
        // panel and the keyboard for etRecordName.
        etTransactionLabel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llStaticLabel.setVisibility(View.INVISIBLE);
                llEditLabel.setVisibility(View.VISIBLE);
                AmountFormatter2.showKeyboard(etRecordName);
                if (etRecordName != null && etRecordName.getText() != null && etRecordName.getText().toString() != null && !"".equals(etRecordName.getText().toString())) {
                    etRecordName.setSelection(etRecordName.getText().toString().length());
                }
                // Returning false leaves the event unconsumed, so the field still gets its normal
                // touch handling.
                return false;
            }
        });
    }

    public String getRecordName() {
        // Reads etRecordName, not the shared field, so it can differ from the name passed on save.
        return etRecordName.getText().toString();
    }

    public IngEditText getEtRecordName() {
        return etRecordName;
    }

    /**
     * Swaps only the reference. Click handlers read the field when they run and so use the new
     * view, while the watcher added in initView stays on the inflated one.
     */
    public void setEtRecordName(IngEditText etRecordName) {
        this.etRecordName = etRecordName;
    }

    public IngEditText getEtTransactionLabel() {
        return etTransactionLabel;
    }

    public TransactionNameChangeListener getOnTransactionNameChangeListener() {
        return onTransactionNameChangeListener;
    }

    public void setOnTransactionNameChangeListener(TransactionNameChangeListener onTransactionNameChangeListener) {
        this.onTransactionNameChangeListener = onTransactionNameChangeListener;
    }

    public FloatLabelLayout getFllLabel() {
        return fllLabel;
    }

    public void setFllLabel(FloatLabelLayout fllLabel) {
        this.fllLabel = fllLabel;
    }

    public ImageView getIvEdit() {
        return ivEdit;
    }

    public void setIvEdit(ImageView ivEdit) {
        this.ivEdit = ivEdit;
    }

    public ImageView getIvInitEdit() {
        return ivInitEdit;
    }

    public void setIvInitEdit(ImageView ivInitEdit) {
        this.ivInitEdit = ivInitEdit;
    }

    public FloatLabelLayout getFllLabelStatic() {
        return fllLabelStatic;
    }

    public void setFllLabelStatic(FloatLabelLayout fllLabelStatic) {
        this.fllLabelStatic = fllLabelStatic;
    }

    public FloatLabelLayout getFllLabelInit() {
        return fllLabelInit;
    }

    public void setFllLabelInit(FloatLabelLayout fllLabelInit) {
        this.fllLabelInit = fllLabelInit;
    }

    public String getInitialRecordName() {
        return initialRecordName;
    }

    public void setInitialRecordName(String initialRecordName) {
        // Does not update etRecordName; the value is applied only when cancel is pressed.
        this.initialRecordName = initialRecordName;
    }
}
