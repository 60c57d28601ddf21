package unnamed;

import com.dorvevel.networking.model.common.Amount;

/**
 * Amount range with step, plus a payment estimate like the loan calculator.
 */
public interface VehicleLoanCalculatorView extends BaseView {

    void showAmountDetails(int minAmount, int maxAmount, int step, Object defaultAmount, Object maximumUsableLimit, Amount amountObject, int currencyRate);

    void showEstimate(Double estimatedPayment, double rate, double tax, long months);
}
