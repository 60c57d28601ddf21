/*
 * Sends a tap on the term-up button to adjustForButton, which moves to the next larger installment
 * count when one exists.
 */
package unnamed;

import android.view.View;

final class TermUpClickListener implements View.OnClickListener {
    final VehicleLoanCalculatorFragment fragment;

    TermUpClickListener(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.adjustForButton(this.fragment.termUpButton);
    }

}
