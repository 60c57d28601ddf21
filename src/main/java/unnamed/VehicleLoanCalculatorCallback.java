package unnamed;

import com.dorvevel.networking.model.common.Amount;

/**
 * What the vehicle loan calculator's request reports (written from its callers: the response handler
 * hands on the limits, the new- and used-vehicle lists and the defaults; the view callback shows them).
 */
public interface VehicleLoanCalculatorCallback extends RequestListener {

    void showAmountDetails(int amount, int minAmount, int maxAmount, Object mainDetailList, Object otherDetailList,
                           Amount selectedAmount, int preselectedInstallment);
}
