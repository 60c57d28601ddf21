package com.dorvevel.ingmobil.ing;

import android.text.Editable;
import android.text.TextWatcher;

final class ThirdPlateInputWatcher implements TextWatcher {
    final LicensePlateView owner;

    ThirdPlateInputWatcher(LicensePlateView licensePlateView) {
        this.owner = licensePlateView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The third part is stored as typed, with no upper-casing, and with no focus jump because it
     * is the last input.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        this.owner.plateNo.setPlateNo3(s.toString());
        this.owner.changedListener.onLicensePlateChanged();
    }
}
