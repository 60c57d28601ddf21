package com.dorvevel.ingmobil.ing;

import unnamed.DeleteButtonPressedListener;

final class SecondPlateInputDeleteListener implements DeleteButtonPressedListener {
    final LicensePlateView owner;

    SecondPlateInputDeleteListener(LicensePlateView licensePlateView) {
        this.owner = licensePlateView;
    }

    /**
     * Delete on an empty second input moves focus back to the first, caret at end. Otherwise the
     * last character is removed, whatever the caret position, and the caret goes to the end.
     */
    @Override
    public final void onDeleteButtonPressed() {
        if (this.owner.secondPlateInput.getText().length() == 0) {
            this.owner.firstPlateInput.requestFocus();
            this.owner.firstPlateInput.setSelection(this.owner.firstPlateInput.getText().length());
            return;
        }
        this.owner.secondPlateInput.setText(this.owner.secondPlateInput.getText().toString().substring(0, this.owner.secondPlateInput.getText().toString().length() - 1));
        this.owner.secondPlateInput.setSelection(this.owner.secondPlateInput.getText().length());
    }
}
