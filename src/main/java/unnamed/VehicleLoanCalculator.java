/*
 * Estimates vehicle loan offers for an amount and an installment count. Each detail row whose
 * installment matches, and whose min and max amounts bracket the amount, yields one showEstimate
 * call on the view. That call carries the rate, the monthly payment, the total fees and the
 * rounded total repayment. Several matching rows produce several calls, and no match produces
 * none.
 */
package unnamed;

import com.dorvevel.networking.model.common.LoanApplicationDetailList;
import com.dorvevel.networking.model.common.PublicVehicleLoanApplicationDetailList;

public final class VehicleLoanCalculator extends BasePresenter {
    VehicleLoanCalculatorView view;
    public VehicleLoanCalculatorService helper = new VehicleLoanCalculatorService();

    public VehicleLoanCalculator(VehicleLoanCalculatorView view) {
        super(view);
        this.view = view;
    }

    public final void calculateLoanOffers(PublicVehicleLoanApplicationDetailList publicVehicleLoanApplicationDetailList,
                                          double amount, int installment) {
        try {
            LoanApplicationDetailList[] details = publicVehicleLoanApplicationDetailList.getLoanApplicationDetailList();
            int count = details.length;

            for(int index = 0; index < count; ++index) {
                LoanApplicationDetailList loanApplicationDetail = details[index];
                // Both amount bounds are inclusive.
                if (installment == loanApplicationDetail.getInstallment().intValue() &&
                        amount <= loanApplicationDetail.getMaxAmount().getValue() &&
                        amount >= loanApplicationDetail.getMinAmount().getValue()) {
                    // annuity installment on the interest rate scaled by 1.2
                    double principal = ((Math.pow(loanApplicationDetail.getInterestRate() * 0.01D + 1.0D, 1.0D) - 1.0D) * 1.2D + 1.0D) * amount;
                    double monthlyRate = loanApplicationDetail.getInterestRate() * 0.01D * 1.2D;
                    double rateFactor = monthlyRate + 1.0D;
                    // Payment is principal × r × (1+r)^(n−1) / ((1+r)^n − 1), where r = rate ×
                    // 0.012 and n is the installment count.
                    double monthlyPayment = principal * monthlyRate * Math.pow(rateFactor, loanApplicationDetail.getInstallment().intValue() - 1)
                            / (Math.pow(rateFactor, loanApplicationDetail.getInstallment().intValue()) - 1.0D);
                    double installmentCount = loanApplicationDetail.getInstallment().intValue();
                    // Total repayment is n payments, rounded to the nearest whole unit.
                    long totalRepayment = Math.round(installmentCount * monthlyPayment);

                    // each fee is the larger of its rate-based value and its fixed amount
                    double filingFee = loanApplicationDetail.getFilingFeeRate() * amount;
                    // Example: fee rate 0.005 on 10000 gives 50. A fixed fee of 75 replaces it,
                    // while a fixed fee of 40 does not.
                    if (loanApplicationDetail.getFilingFee().getValue() > filingFee) {
                        filingFee = loanApplicationDetail.getFilingFee().getValue();
                    }
                    double inquiryFee = loanApplicationDetail.getInquiryFeeRate() * amount;
                    if (loanApplicationDetail.getInquiryFee().getValue() > inquiryFee) {
                        inquiryFee = loanApplicationDetail.getInquiryFee().getValue();
                    }
                    double commission = loanApplicationDetail.getCommission() * amount;
                    if (loanApplicationDetail.getCommissionAmount().getValue() > commission) {
                        commission = loanApplicationDetail.getCommissionAmount().getValue();
                    }
                    double totalFees = filingFee + inquiryFee + commission;
                    this.view.showEstimate(loanApplicationDetail.getInterestRate(), monthlyPayment, totalFees, totalRepayment);
                }
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException from any getter only logs and ends the loop, so rows after
            // it are not shown.
            ErrorLogger.logInfo();
        }
    }
}
