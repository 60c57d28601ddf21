/*
 * Relays a failed vehicle loan calculation request to its VehicleLoanCalculatorCallback, calling
 * onAfterRequest before onResponseError and passing the VolleyError through unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class VehicleLoanCalculatorErrorListener implements RequestErrorListener {
    final VehicleLoanCalculatorService service;
    final VehicleLoanCalculatorCallback callback;

    public VehicleLoanCalculatorErrorListener(VehicleLoanCalculatorService service, VehicleLoanCalculatorCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
