package com.dorvevel.ingmobil.ing;

import android.text.Editable;
import android.text.TextWatcher;

final class SecondPlateInputWatcher implements TextWatcher {
    final LicensePlateView owner;

    SecondPlateInputWatcher(LicensePlateView licensePlateView) {
        this.owner = licensePlateView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The watcher is detached because s.replace would otherwise call it again, recursively.
        // Typed letters become upper case, e.g. "ab" becomes "AB".
        this.owner.secondPlateInput.removeTextChangedListener(this);
        String upper = s.toString().toUpperCase();
        s.replace(0, s.length(), upper, 0, upper.length());
        this.owner.secondPlateInput.addTextChangedListener(this);
        this.owner.plateNo.setPlateNo2(this.owner.secondPlateInput.getText().toString());
        // Three characters complete the second part, so focus moves to the third with the caret at
        // its end.
        if (this.owner.secondPlateInput.getText().length() == 3) {
            this.owner.thirdPlateInput.requestFocus();
            this.owner.thirdPlateInput.setSelection(this.owner.thirdPlateInput.getText().length());
        }
        this.owner.changedListener.onLicensePlateChanged();
    }
}
