/*
 * Reads installment limits and default values from a VehicleLoanCalculatorResponse, splits its
 * detail array into a new-vehicle entry and another entry, and passes everything to
 * showAmountDetails. onAfterRequest always runs first, but showAmountDetails is reached only when
 * both the response and its detail array are non-null.
 */
package unnamed;

import com.dorvevel.networking.model.common.PublicVehicleLoanApplicationDetailList;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.calculation_tools.VehicleLoanCalculatorResponse;

public final class VehicleLoanCalculatorHandler extends JsonResponseHandler {
    final VehicleLoanCalculatorService service;
    final VehicleLoanCalculatorCallback callback;

    public VehicleLoanCalculatorHandler(VehicleLoanCalculatorService service, VehicleLoanCalculatorCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        PublicVehicleLoanApplicationDetailList publicVehicleLoanApplicationDetailList;
        PublicVehicleLoanApplicationDetailList vehicleDetailList;
        CompositionResponse compositionResponse = (CompositionResponse) result;
        this.callback.onAfterRequest();
        VehicleLoanCalculatorResponse vehicleLoanCalculatorResponse = (VehicleLoanCalculatorResponse) compositionResponse.getResponse();
        // A null response ends here with no further callback, so the caller hears only
        // onAfterRequest.
        if (vehicleLoanCalculatorResponse != null) {
            int maximumInstallmentLimit = vehicleLoanCalculatorResponse.getMaximumInstallmentLimit();
            int minimumInstallmentLimit = vehicleLoanCalculatorResponse.getMinimumInstallmentLimit();
            int minimumInstallmentLimit2 = vehicleLoanCalculatorResponse.getMinimumInstallmentLimit();
            // A null detail array likewise skips showAmountDetails entirely, while an empty one
            // still calls it with both entries null.
            if (vehicleLoanCalculatorResponse.getPublicVehicleLoanApplicationDetailList() != null) {
                if (vehicleLoanCalculatorResponse.getPublicVehicleLoanApplicationDetailList().length > 0) {
                    publicVehicleLoanApplicationDetailList = null;
                    vehicleDetailList = null;
                    // Each entry overwrites its slot, so the last new-vehicle entry and the last
                    // other entry win; for example, entries new A, non-new B, new C give C and B.
                    for (PublicVehicleLoanApplicationDetailList vehicleList : vehicleLoanCalculatorResponse.getPublicVehicleLoanApplicationDetailList()) {
                        if (vehicleList.getNewVehicle()) {
                            publicVehicleLoanApplicationDetailList = vehicleList;
                        } else {
                            vehicleDetailList = vehicleList;
                        }
                    }
                } else {
                    publicVehicleLoanApplicationDetailList = null;
                    vehicleDetailList = null;
                }
                // The new-vehicle entry goes before the other entry, and either may be null when
                // no matching entry was found; the defaults are read straight from the response.
                this.callback.showAmountDetails(minimumInstallmentLimit, minimumInstallmentLimit2, maximumInstallmentLimit, publicVehicleLoanApplicationDetailList, vehicleDetailList, vehicleLoanCalculatorResponse.getDefaultLoanAmount(), vehicleLoanCalculatorResponse.getDefaultInstallment());
            }
        }
    }
}
