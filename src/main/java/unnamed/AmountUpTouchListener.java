/*
 * Ends a hold-to-repeat on the amount-up button: a lift or cancel clears the fragment's repeating
 * flag, so the next RepeatClickRunnable run stops the chain.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class AmountUpTouchListener implements View.OnTouchListener {
    final VehicleLoanCalculatorFragment fragment;

    AmountUpTouchListener(VehicleLoanCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
                && fragment.repeating) {
            fragment.repeating = false;
        }

        // Returning false lets the button's own click and long-click handling still see the event.
        return false;
    }

}
