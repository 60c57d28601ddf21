/*
 * Routes VehicleLoanCalculatorCallback events to the calculator's view. Amount details pass
 * straight through, the before and after request steps toggle the waiting dialog, and errors go to
 * the calculator's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Amount;

public final class VehicleLoanCalculatorViewCallback implements VehicleLoanCalculatorCallback {
    final VehicleLoanCalculator calculator;

    public VehicleLoanCalculatorViewCallback(VehicleLoanCalculator calculator) {
        super();
        this.calculator = calculator;
    }

    @Override
    public void showAmountDetails(int firstValue, int secondValue, int thirdValue, Object firstItem, Object secondItem, Amount amount, int fourthValue) {
        this.calculator.view.showAmountDetails(firstValue, secondValue, thirdValue, firstItem, secondItem, amount, fourthValue);
    }

    @Override
    public void onBeforeRequest() {
        this.calculator.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        this.calculator.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object error) {
        // The error is cast to VolleyError, so any other error type makes this throw
        // ClassCastException.
        this.calculator.handleError((VolleyError) error);
    }
}
