/*
 * Sends a tap on the term-down button to adjustForButton, which moves to the next smaller
 * installment count when one exists.
 */
package unnamed;

import android.view.View;

final class TermDownClickListener implements View.OnClickListener {
    final VehicleLoanCalculatorFragment fragment;

    TermDownClickListener(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.adjustForButton(this.fragment.termDownButton);
    }

}
