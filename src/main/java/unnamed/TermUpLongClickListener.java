/*
 * Starts hold-to-repeat for the term-up button by setting the fragment's repeating flag and
 * posting a RepeatClickRunnable for it.
 */
package unnamed;

import android.view.View;

final class TermUpLongClickListener implements View.OnLongClickListener {
    final VehicleLoanCalculatorFragment fragment;

    TermUpLongClickListener(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        fragment.repeating = true;
        this.fragment.handler.post(this.fragment.new RepeatClickRunnable(this.fragment.termUpButton));
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
