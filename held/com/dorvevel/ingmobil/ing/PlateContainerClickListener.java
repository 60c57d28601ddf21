package com.dorvevel.ingmobil.ing;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PlateContainerClickListener implements View.OnClickListener {
    final LicensePlateView owner;

    PlateContainerClickListener(LicensePlateView licensePlateView) {
        this.owner = licensePlateView;
    }

    /**
     * Requests focus both ways so the first input also takes focus in touch mode, then asks for
     * the keyboard (1 is SHOW_IMPLICIT).
     */
    @Override
    public final void onClick(View v) {
        this.owner.firstPlateInput.requestFocus();
        this.owner.firstPlateInput.requestFocusFromTouch();
        ((InputMethodManager) this.owner.getContext().getSystemService("input_method")).showSoftInput(this.owner.firstPlateInput, 1);
    }
}
