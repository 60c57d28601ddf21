/*
 * Runs a naming header with three rows (display, edit and saved) that the click handlers switch
 * between. Clicking the display row or the edit icon opens the edit row with the keyboard. The
 * save icon closes the edit row into the saved row, and the cancel icon closes it back into the
 * display row. Text typed into either the record-name field or the label field enables saving only
 * when it is non-empty, and it is copied into a mirror field, which is what save reports. Save and
 * cancel both pass a name and the view's tag, as a string, to an optional listener.
 */
package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;

import unnamed.ActivityUtils;
import unnamed.OnTransactionNameChangeListener;

public class SaveTransactionViewFavouriteSupport extends LinearLayout {

    /**
     * Name that cancel restores into the record-name field and reports to the listener; cancel
     * reads whatever value this holds at click time.
     */
    String initialRecordName;
    ImageView ivSave;
    OnTransactionNameChangeListener onTransactionNameChangeListener;
    IngEditText etRecordName;
    /**
     * Holds a copy of the latest text from either input field; both watchers write here, so
     * whichever field changed last decides the name that save reports.
     */
    IngEditText etRecordNameMirror;
    LinearLayout llNameDisplay;
    LinearLayout llNameEdit;
    LinearLayout llNameSaved;
    private ImageView ivCancel;
    private ImageView ivEdit;
    private ImageView ivInitEdit;
    private FloatLabelLayout fllLabel;
    private FloatLabelLayout fllLabelStatic;
    private FloatLabelLayout fllLabelInit;
    private IngEditText etTransactionLabel;

    /**
     * Every constructor inflates and wires the layout through initView, so the child view fields
     * are set once construction returns.
     */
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
     * Handlers here reference fields such as llNameEdit, ivSave and etRecordNameMirror that are
     * assigned further down; this works only while no text is set on the watched fields before
     * those lookups complete.
     */
    private void initView(Context context) {
        inflate(context, R.layout.save_transaction_header, this);
        llNameDisplay = (LinearLayout) findViewById(R.id.llNameDisplay);
        llNameDisplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the display row's space in the layout while the edit row is
                // shown in its place.
                llNameDisplay.setVisibility(View.INVISIBLE);
                llNameEdit.setVisibility(View.VISIBLE);
                ActivityUtils.showKeyboard(etRecordName);

                // Puts the cursor after the last character only when there is text; for a
                // 5-character name the selection becomes 5.
                if (etRecordName != null && etRecordName.getText() != null && etRecordName.getText().toString() != null &&
                        !"".equals(etRecordName.getText().toString())) {
                    etRecordName.setSelection(etRecordName.getText().toString().length());
                }
            }
        });
        llNameEdit = (LinearLayout) findViewById(R.id.llNameEdit);
        llNameSaved = (LinearLayout) findViewById(R.id.llNameSaved);

        etTransactionLabel = (IngEditText) findViewById(R.id.etTransactionLabel);
        etTransactionLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving is allowed only while the label is non-empty; an empty string disables
                // ivSave.
                if (s.toString().isEmpty()) {
                    ivSave.setEnabled(false);
                } else {
                    ivSave.setEnabled(true);
                }

                // Copies the label into the mirror so that save reports it.
                etRecordNameMirror.setText(s.toString());
            }
        });


        fllLabel = (FloatLabelLayout) findViewById(R.id.fllLabel);

        fllLabelStatic = (FloatLabelLayout) findViewById(R.id.fllLabelStatic);
        fllLabelInit = (FloatLabelLayout) findViewById(R.id.fllLabelInit);

        etRecordName = (IngEditText) findViewById(R.id.etRecordName);
        etRecordName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the label field: clearing the name disables save, and the mirror
                // then holds the empty string.
                if (s.toString().isEmpty()) {
                    ivSave.setEnabled(false);
                } else {
                    ivSave.setEnabled(true);
                }

                etRecordNameMirror.setText(s.toString());
            }
        });
        ivSave = (ImageView) findViewById(R.id.ivSave);
        ivInitEdit = (ImageView) findViewById(R.id.ivInitEdit);

        // Starts disabled until a watcher sees non-empty text.
        ivSave.setEnabled(false);
        ivSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llNameEdit.setVisibility(View.INVISIBLE);
                llNameSaved.setVisibility(View.VISIBLE);
                etRecordName.clearFocus();

                ActivityUtils.hideKeyboard(etRecordName);

                // The reported name comes from the mirror, not from etRecordName; the position is
                // the tag turned into a string, so an untagged view reports the text "null".
                if (onTransactionNameChangeListener != null) {
                    String position = "" + getTag();
                    onTransactionNameChangeListener.onTransactionNameChanged(etRecordNameMirror.getText().toString(), position);
                }
            }
        });

        ivCancel = (ImageView) findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llNameEdit.setVisibility(View.INVISIBLE);
                llNameDisplay.setVisibility(View.VISIBLE);
                // Setting the text fires the name watcher, which re-enables or disables save and
                // overwrites the mirror with the restored name.
                etRecordName.setText(initialRecordName);

                // Reports the restored name, not the edited one.
                if (onTransactionNameChangeListener != null) {
                    String position = "" + getTag();
                    onTransactionNameChangeListener.onTransactionNameChanged(initialRecordName, position);
                }
            }
        });

        etRecordNameMirror = (IngEditText) findViewById(R.id.etRecordNameMirror);

        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        ivEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llNameSaved.setVisibility(View.INVISIBLE);
                llNameEdit.setVisibility(View.VISIBLE);

                // Unlike the display-row handler this does not check for empty text; an empty
                // field simply gets selection 0.
                etRecordName.setSelection(etRecordName.getText().length());

                etRecordName.requestFocus();
                ActivityUtils.showKeyboard(etRecordName);
            }
        });

    }


    /**
     * Reads the live field text, which can differ from the mirror if the label field was edited
     * last.
     */
    public String getRecordName() {
        return etRecordName.getText().toString();
    }

    public IngEditText getEtRecordName() {
        return etRecordName;
    }

    /**
     * Replaces only the reference: the watcher added in initView stays on the inflated field,
     * while the click handlers, which read this field when clicked, use the new one.
     */
    public void setEtRecordName(IngEditText etRecordName) {
        this.etRecordName = etRecordName;
    }

    public IngEditText getEtTransactionLabel() {
        return etTransactionLabel;
    }

    public OnTransactionNameChangeListener getOnTransactionNameChangeListener() {
        return onTransactionNameChangeListener;
    }

    public void setOnTransactionNameChangeListener(OnTransactionNameChangeListener onTransactionNameChangeListener) {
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

    /**
     * Replaces only the reference; the edit click listener stays on the inflated icon.
     */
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
        this.initialRecordName = initialRecordName;
    }
}
