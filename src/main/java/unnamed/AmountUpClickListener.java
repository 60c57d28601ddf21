/*
 * Sends a tap on the amount-up button to adjustForButton, which raises the fragment's amount by
 * 500 unless it equals maxAmount.
 */
package unnamed;

import android.view.View;

final class AmountUpClickListener implements View.OnClickListener {
    final VehicleLoanCalculatorFragment fragment;

    AmountUpClickListener(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.adjustForButton(this.fragment.amountUpButton);
    }

}
