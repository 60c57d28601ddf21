/*
 * A compound view that edits a plate as three IngEditText parts joined by two hyphen labels and
 * keeps a PlateNo in step with them. The first part's watcher shows the other parts and the labels
 * only when it holds text and the float label is shrunk, and clears and hides them otherwise. A
 * part moves focus forward once full, at two and three characters, and the delete listeners move
 * focus back from an empty part. Every edit to any part calls the change listener, so that
 * listener must be set before any text changes.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.networking.model.vrg.PlateNo;

public class LicensePlateView extends LinearLayout {

    // Views
    private FloatLabelLayout floatLabelLayout;
    private LinearLayout plateContainer;
    private IngEditText firstPartField, secondPartField, thirdPartField;
    private TextView firstLabel, secondLabel;

    // Vars
    private PlateNo plateNo;

    // Listener
    private OnLicensePlateChangedListener changeListener;

    public LicensePlateView(Context context) {
        super(context);
        initViews(context);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LicensePlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LicensePlateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {

        inflate(context, R.layout.license_plate_layout, this);

        // The parts start as empty strings rather than null.
        plateNo = new PlateNo();
        plateNo.setPlateNo1("");
        plateNo.setPlateNo2("");
        plateNo.setPlateNo3("");

        // Views
        plateContainer = (LinearLayout) findViewById(R.id.plate_container);

        plateContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the plate focuses the first part and asks for the soft
                // keyboard.
                firstPartField.requestFocus();
                firstPartField.requestFocusFromTouch();
                InputMethodManager lManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(firstPartField, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        floatLabelLayout = (FloatLabelLayout) findViewById(R.id.floating_label_layout);

        // Set first part
        firstPartField = (IngEditText) findViewById(R.id.plate_no_1);
        firstPartField.disableSelection();
        // This watcher uses fields that are looked up further down; that works because it only
        // runs on later text changes, once every field is assigned.
        firstPartField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /*
                - firstPartField.text.length == 2 durumunda secondPart'a gec.
            */

            @Override
            public void afterTextChanged(Editable s) {

                plateNo.setPlateNo1(s.toString());

                // Sifir oldugu durum -> secondLabel ve secondPartField hidden olsun
                // else visible olsun.

                if (!(s.toString().isEmpty()) && (floatLabelLayout.getCurrentHintState() == FloatLabelLayout.HintState.SHRUNK)) {
                    firstLabel.setVisibility(View.VISIBLE);
                    secondLabel.setVisibility(View.VISIBLE);
                    secondPartField.setVisibility(View.VISIBLE);
                    thirdPartField.setVisibility(View.VISIBLE);
                } else {
                    firstLabel.setVisibility(View.GONE);
                    secondLabel.setVisibility(View.GONE);
                    secondPartField.setText("");
                    thirdPartField.setText("");
                    secondPartField.setVisibility(View.GONE);
                    thirdPartField.setVisibility(View.GONE);
                }

                // Reaching exactly two characters moves focus to the end of the second part.
                if (firstPartField.getText().length() == 2) {
                    secondPartField.requestFocus();
                    secondPartField.setSelection(secondPartField.getText().length());
                }

                changeListener.onLicensePlateChanged();
            }
        });

        // 2nd part
        secondPartField = (IngEditText) findViewById(R.id.plate_no_2);
        secondPartField.disableSelection();
        secondPartField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while the text is replaced, because the replace would
                // otherwise call afterTextChanged again; for example, "ab" becomes "AB".
                secondPartField.removeTextChangedListener(this);

                String input = s.toString();
                String output = input.toUpperCase();
                s.replace(0, s.length(), output, 0, output.length());

                secondPartField.addTextChangedListener(this);

                // Read from the field after the replace, so PlateNo gets the upper-cased text.
                plateNo.setPlateNo2(secondPartField.getText().toString());

                // Three characters move focus to the end of the third part.
                if (secondPartField.getText().length() == 3) {
                    thirdPartField.requestFocus();
                    thirdPartField.setSelection(thirdPartField.getText().length());
                }

                changeListener.onLicensePlateChanged();
            }
        });

        // IngEditText drops backspace while this listener is set, so the listener removes the last
        // character itself, turning "ABC" into "AB"; on an empty part it moves focus to the end of
        // the first part, whose backspace has no listener and deletes normally.
        secondPartField.setDeleteButtonPressedListener(new IngEditText.OnDeleteButtonPressedListener() {
            @Override
            public void onDeleteButtonPressed() {
                if (secondPartField.getText().length() == 0) {
                    firstPartField.requestFocus();
                    firstPartField.setSelection(firstPartField.getText().length());
                } else {
                    secondPartField.setText(secondPartField.getText().toString().substring(0, secondPartField.getText().toString().length() - 1));
                    secondPartField.setSelection(secondPartField.getText().length());
                }
            }
        });

        // 3rd part
        thirdPartField = (IngEditText) findViewById(R.id.plate_no_3);
        thirdPartField.disableSelection();
        thirdPartField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                plateNo.setPlateNo3(s.toString());
                changeListener.onLicensePlateChanged();
            }
        });

        // This works like the second part's delete handling one step later: an empty third part
        // sends focus back to the end of the second.
        thirdPartField.setDeleteButtonPressedListener(new IngEditText.OnDeleteButtonPressedListener() {
            @Override
            public void onDeleteButtonPressed() {
                if (thirdPartField.getText().length() == 0) {
                    secondPartField.requestFocus();
                    secondPartField.setSelection(secondPartField.getText().length());
                } else {
                    thirdPartField.setText(thirdPartField.getText().toString().substring(0, thirdPartField.getText().toString().length() - 1));
                    thirdPartField.setSelection(thirdPartField.getText().length());
                }
            }
        });

        firstLabel = (TextView) findViewById(R.id.first_hyphen);
        secondLabel = (TextView) findViewById(R.id.second_hyphen);
    }

    public PlateNo getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(PlateNo plateNo) {
        // The first part is set before the others because its watcher may clear and hide them;
        // setting them afterwards and forcing them visible keeps the given values. The argument is
        // only read, and getPlateNo still returns the internal object filled by the watchers.
        firstPartField.setText(plateNo.getPlateNo1());
        secondPartField.setVisibility(View.VISIBLE);
        secondPartField.setText(plateNo.getPlateNo2());
        thirdPartField.setVisibility(View.VISIBLE);
        thirdPartField.setText(plateNo.getPlateNo3());
        firstLabel.setVisibility(View.VISIBLE);
        secondLabel.setVisibility(View.VISIBLE);
    }

    public final void clearFields() {
        // Emptying the first part already hides the labels and clears the other parts through its
        // watcher. Each setText also calls the change listener.
        firstPartField.setText("");
        secondPartField.setText("");
        thirdPartField.setText("");

        // Field'lar da gidecek
        secondPartField.setVisibility(View.GONE);
        thirdPartField.setVisibility(View.GONE);
    }

    public void setOnLicensePlateChangedListener(OnLicensePlateChangedListener onLicensePlateChangedListener) {
        this.changeListener = onLicensePlateChangedListener;
    }

    public interface OnLicensePlateChangedListener {
        void onLicensePlateChanged();
    }

}
