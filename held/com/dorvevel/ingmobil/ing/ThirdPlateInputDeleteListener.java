package com.dorvevel.ingmobil.ing;

import unnamed.DeleteButtonPressedListener;

final class ThirdPlateInputDeleteListener implements DeleteButtonPressedListener {
    final LicensePlateView owner;

    ThirdPlateInputDeleteListener(LicensePlateView licensePlateView) {
        this.owner = licensePlateView;
    }

    /**
     * Mirrors the second input's delete handler one step later. An empty third input returns focus
     * to the second; otherwise its last character goes, e.g. "123" becomes "12".
     */
    @Override
    public final void onDeleteButtonPressed() {
        if (this.owner.thirdPlateInput.getText().length() == 0) {
            this.owner.secondPlateInput.requestFocus();
            this.owner.secondPlateInput.setSelection(this.owner.secondPlateInput.getText().length());
            return;
        }
        this.owner.thirdPlateInput.setText(this.owner.thirdPlateInput.getText().toString().substring(0, this.owner.thirdPlateInput.getText().toString().length() - 1));
        this.owner.thirdPlateInput.setSelection(this.owner.thirdPlateInput.getText().length());
    }
}
