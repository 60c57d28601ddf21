/*
 * Sends a tap on the amount-down button to adjustForButton, which lowers the fragment's amount by
 * 500 unless it already equals minAmount.
 */
package unnamed;

import android.view.View;

final class AmountDownClickListener implements View.OnClickListener {
    final VehicleLoanCalculatorFragment fragment;

    AmountDownClickListener(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.adjustForButton(this.fragment.amountDownButton);
    }

}
