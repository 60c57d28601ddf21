/*
 * Compound view for entering a licence plate in three separate inputs with two labels between
 * them, backed by a PlateNo whose three parts start as empty strings. Every constructor goes
 * through initViews, which inflates the layout into this view and wires a text watcher to each
 * input, delete-button listeners to the second and third, and a click listener to the container.
 * Each of these helpers receives this view. setPlateNo fills the inputs from outside, and the
 * change listener is only stored here.
 */
package com.dorvevel.ingmobil.ing;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.networking.model.vrg.PlateNo;

import unnamed.LicensePlateChangedListener;

public class LicensePlateView extends LinearLayout {
    public IngEditText firstPlateInput;
    public IngEditText secondPlateInput;
    public IngEditText thirdPlateInput;
    private LinearLayout plateContainer;
    TextView labelOne;
    TextView labelTwo;
    FloatLabelLayout floatLabelLayout;
    /**
     * Created in initViews with three empty parts, so getPlateNo never returns null after
     * construction and no part starts as null.
     */
    PlateNo plateNo;
    /**
     * Null until setOnLicensePlateChangedListener is called; this class only stores it.
     */
    LicensePlateChangedListener changedListener;

    /**
     * All four constructors end in initViews, so the child views and plateNo exist however the
     * view is created, from code or from XML.
     */
    public LicensePlateView(Context context) {
        super(context);

        initViews(context);
    }

    public LicensePlateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initViews(context);
    }

    public LicensePlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LicensePlateView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context);
    }

    private void initViews(Context context) {
        // Inflation must come first: every findViewById below searches the inflated children, and
        // the calls made on the results would throw if they were missing.
        inflate(context, R.layout.launch_plate_view, this);

        plateNo = new PlateNo();
        plateNo.setPlateNo1("");
        plateNo.setPlateNo2("");
        plateNo.setPlateNo3("");

        plateContainer = (LinearLayout) findViewById(R.id.license_plate_container);

        // The container listener and the input listeners all get this view, which lets them reach
        // the package-private inputs, plateNo and changedListener.
        plateContainer.setOnClickListener(new PlateContainerClickListener(this));

        floatLabelLayout = (FloatLabelLayout) findViewById(R.id.license_plate_label_layout);

        firstPlateInput = (IngEditText) findViewById(R.id.first_plate_input);
        firstPlateInput.disableSelection();

        firstPlateInput.addTextChangedListener(new FirstPlateInputWatcher(this));

        secondPlateInput = (IngEditText) findViewById(R.id.second_plate_input);
        secondPlateInput.disableSelection();

        secondPlateInput.addTextChangedListener(new SecondPlateInputWatcher(this));

        secondPlateInput.setDeleteButtonPressedListener(new SecondPlateInputDeleteListener(this));

        thirdPlateInput = (IngEditText) findViewById(R.id.third_plate_input);
        thirdPlateInput.disableSelection();

        thirdPlateInput.addTextChangedListener(new ThirdPlateInputWatcher(this));

        thirdPlateInput.setDeleteButtonPressedListener(new ThirdPlateInputDeleteListener(this));

        labelOne = (TextView) findViewById(R.id.label_one);
        labelTwo = (TextView) findViewById(R.id.label_two);
    }

    /**
     * Returns the instance made in initViews, not a copy; setPlateNo does not replace it.
     */
    public PlateNo getPlateNo() {
        return plateNo;
    }

    /**
     * Does not keep the argument. It writes the three parts into the inputs, which fires the
     * attached watchers, then makes the second and third inputs and both labels visible.
     */
    public void setPlateNo(PlateNo plateNo) {
        firstPlateInput.setText(plateNo.getPlateNo1());
        secondPlateInput.setVisibility(View.VISIBLE);
        secondPlateInput.setText(plateNo.getPlateNo2());
        thirdPlateInput.setVisibility(View.VISIBLE);
        thirdPlateInput.setText(plateNo.getPlateNo3());
        labelOne.setVisibility(View.VISIBLE);
        labelTwo.setVisibility(View.VISIBLE);
    }

    public void setOnLicensePlateChangedListener(LicensePlateChangedListener licensePlateChangedListener) {
        this.changedListener = licensePlateChangedListener;
    }
}
