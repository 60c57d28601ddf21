/*
 * Extends BaseView with calls for a loan calculator response and a loan estimate.
 */
package unnamed;

import com.dorvevel.networking.model.response.calculation_tools.ConsumerLoanCalculatorResponse;

public interface ConsumerLoanCalculatorView extends BaseView {
    void showLoanCalculation(ConsumerLoanCalculatorResponse response);

    /**
     * The payment is a boxed Double and may be null, while rate and tax are primitives.
     */
    void showLoanEstimate(Double estimatedPayment, double rate, double tax, long months);
}
