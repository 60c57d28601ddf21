package com.dorvevel.ingmobil.ing;

import android.text.Editable;
import android.text.TextWatcher;

import unnamed.HintState;

final class FirstPlateInputWatcher implements TextWatcher {
    final LicensePlateView owner;

    FirstPlateInputWatcher(LicensePlateView licensePlateView) {
        this.owner = licensePlateView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        this.owner.plateNo.setPlateNo1(s.toString());
        // An empty first part, or a label that is not floated, hides the rest. Clearing the second
        // and third inputs also runs their watchers, so plateNo2 and plateNo3 become empty too.
        if (s.toString().isEmpty() || this.owner.floatLabelLayout.getCurrentHintState() != HintState.FLOATED) {
            this.owner.labelOne.setVisibility(8);
            this.owner.labelTwo.setVisibility(8);
            this.owner.secondPlateInput.setText("");
            this.owner.thirdPlateInput.setText("");
            this.owner.secondPlateInput.setVisibility(8);
            this.owner.thirdPlateInput.setVisibility(8);
        } else {
            this.owner.labelOne.setVisibility(0);
            this.owner.labelTwo.setVisibility(0);
            this.owner.secondPlateInput.setVisibility(0);
            this.owner.thirdPlateInput.setVisibility(0);
        }
        // Two characters complete the first part, so focus moves to the second with the caret at
        // its end.
        if (this.owner.firstPlateInput.getText().length() == 2) {
            this.owner.secondPlateInput.requestFocus();
            this.owner.secondPlateInput.setSelection(this.owner.secondPlateInput.getText().length());
        }
        this.owner.changedListener.onLicensePlateChanged();
    }
}
