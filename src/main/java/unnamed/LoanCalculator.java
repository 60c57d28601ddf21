/*
 * Derives consumer-loan figures from an application's detail rows, each giving an installment
 * count, an amount range, an interest rate, fee rates and fixed fees. calculateResult picks the
 * first row whose installment count matches and whose inclusive range contains the amount. From
 * it, it computes monthly payment, total payback, summed fees and interest rate, and returns zeros
 * when no row matches. findInstallments collects the installment counts of all rows whose range
 * contains the amount, in ascending order. Required values that are null throw through the Kotlin
 * Intrinsics checks instead of being skipped, and the class holds no state between calls.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.ConsumerLoanApplication;
import com.dorvevel.networking.model.common.LoanApplicationDetailList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Calculates consumer loan figures from the loan detail list of an application.
 */
public final class LoanCalculator {
    /**
     * amount may be null only if no row has the requested installment count. Otherwise a
     * NullPointerException is thrown for the first matching row.
     */
    public LoanResult calculateResult(int installment, Amount amount, ConsumerLoanApplication consumerLoanApplication) {
        Intrinsics.checkParameterIsNotNull(consumerLoanApplication, "consumerLoanApplication");

        double resultInterestRate = 0.0;
        double resultMonthlyPayment = 0.0;
        double resultCreditAllocFee = 0.0;
        // Rounded to a whole number here, but stored as a double in LoanResult.
        long resultTotalPayback = 0;

        Iterator<LoanApplicationDetailList> iterator = consumerLoanApplication.getLoanApplicationDetailList().iterator();
        while (iterator.hasNext()) {
            LoanApplicationDetailList loanDetailList = iterator.next();

            Integer installmentValue = loanDetailList.getInstallment();
            // Rows without an installment count, or with a different one, are skipped before the
            // amount is examined.
            if (installmentValue == null || installment != installmentValue)
                continue;

            Double amountValue = amount != null ? amount.getValue() : null;
            if (amountValue == null) {
                Intrinsics.throwNpe();
            }

            // check amount
            double am = amountValue;
            Amount maxAmount = loanDetailList.getMaxAmount();
            Intrinsics.checkExpressionValueIsNotNull(maxAmount, "loanDetailList.maxAmount");
            // Both bounds are inclusive. An amount outside the range moves on to the next row, so
            // a later row with the same count and a wider range can still be chosen.
            if (am <= maxAmount.getValue()) {
                double currentAmount = amount.getValue();
                Amount minimumAmount = loanDetailList.getMinAmount();
                Intrinsics.checkExpressionValueIsNotNull(minimumAmount, "loanDetailList.minAmount");
                if (currentAmount >= minimumAmount.getValue()) {

                    Double interestRateValue = loanDetailList.getInterestRate();
                    if (interestRateValue == null)
                        Intrinsics.throwNpe();

                    // The exponent 1.0 makes this equal to 1.2 * 0.01 * rate, with the rate read
                    // as a percentage. A rate of 1.0 gives 0.012.
                    double ammoInt = 1.2 * (Math.pow(1.0 + 0.01 * interestRateValue, 1.0) - 1.0);
                    // With amount 10000 and rate 1.0 this is 10000 * 1.012 = 10120.
                    double totalPayAmo = amount.getValue() * (1.0 + ammoInt);
                    interestRateValue = loanDetailList.getInterestRate();
                    if (interestRateValue == null)
                        Intrinsics.throwNpe();

                    // Holds the same value as ammoInt, 0.012 for a rate of 1.0. totalLimitAmo is
                    // 10120 * 0.012 = 121.44 and totalLimitInt is 1.012.
                    double installmentInt = (0.01 * interestRateValue) * 1.2;
                    double totalLimitAmo = totalPayAmo * installmentInt;
                    double totalLimitInt = 1.0 + installmentInt;
                    Integer loanInstallment = loanDetailList.getInstallment();
                    if (loanInstallment == null)
                        Intrinsics.throwNpe();

                    Integer installmentCount = loanDetailList.getInstallment();
                    if (installmentCount == null)
                        Intrinsics.throwNpe();

                    // Computes totalLimitAmo * q^(n-1) / (q^n - 1), where q = totalLimitInt. For n
                    // = 12 this is 121.44 * 1.14021 / 0.15390, about 899.75.
                    resultMonthlyPayment = (totalLimitAmo * Math.pow(totalLimitInt, ((int) loanInstallment - 1)))
                            / (Math.pow(totalLimitInt, installmentCount) - 1.0);
                    Integer resultTotalPaybackInstallment = loanDetailList.getInstallment();
                    if (resultTotalPaybackInstallment == null)
                        Intrinsics.throwNpe();
                    // The monthly payment times the installment count, rounded to the nearest
                    // whole number. For the example, 899.75 * 12 rounds to 10797.
                    resultTotalPayback = Math.round(resultMonthlyPayment * (double) resultTotalPaybackInstallment);

                    Double filingFeeRate = loanDetailList.getFilingFeeRate();
                    if (filingFeeRate == null)
                        Intrinsics.throwNpe();
                    // Each fee is the larger of amount times its rate and its fixed amount. For
                    // example, 10000 * 0.0005 = 5 against a fixed fee of 10 gives 10.
                    double creditAllocFeeFilingFee = amount.getValue() * filingFeeRate;
                    Amount filingFee = loanDetailList.getFilingFee();
                    Intrinsics.checkExpressionValueIsNotNull(filingFee, "selectedLoanDetail.filingFee");

                    if (filingFee.getValue() > creditAllocFeeFilingFee) {
                        Amount filingFee1 = loanDetailList.getFilingFee();
                        Intrinsics.checkExpressionValueIsNotNull(filingFee1, "selectedLoanDetail.filingFee");
                        creditAllocFeeFilingFee = filingFee1.getValue();
                    }

                    Double inquiryFeeRate = loanDetailList.getInquiryFeeRate();
                    if (inquiryFeeRate == null)
                        Intrinsics.throwNpe();
                    double creditAllocFeeInquiryFee = amount.getValue() * inquiryFeeRate;
                    Amount inquryFee = loanDetailList.getInquiryFee();
                    Intrinsics.checkExpressionValueIsNotNull(inquryFee, "selectedLoanDetail.inquiryFee");

                    if (inquryFee.getValue() > creditAllocFeeInquiryFee) {
                        Amount inquiryFee1 = loanDetailList.getInquiryFee();
                        Intrinsics.checkExpressionValueIsNotNull(inquiryFee1, "selectedLoanDetail.inquiryFee");
                        creditAllocFeeInquiryFee = inquiryFee1.getValue();
                    }

                    Double commission = loanDetailList.getCommission();
                    if (commission == null)
                        Intrinsics.throwNpe();
                    double creditAllocFeeCommisionFee = amount.getValue() * commission;
                    Amount commissionAmount = loanDetailList.getCommissionAmount();
                    Intrinsics.checkExpressionValueIsNotNull(commissionAmount, "selectedLoanDetail.commissionAmount");

                    if (commissionAmount.getValue() > creditAllocFeeCommisionFee) {
                        Amount commissionAmount1 = loanDetailList.getCommissionAmount();
                        Intrinsics.checkExpressionValueIsNotNull(commissionAmount1,
                                "selectedLoanDetail.commissionAmount");
                        creditAllocFeeCommisionFee = commissionAmount1.getValue();
                    }

                    // The credit allocation fee is the sum of the commission, filing and inquiry
                    // fees, each already raised to its fixed minimum.
                    resultCreditAllocFee = creditAllocFeeCommisionFee + (creditAllocFeeFilingFee + creditAllocFeeInquiryFee);

                    Double resultInterestRateValue = loanDetailList.getInterestRate();
                    Intrinsics.checkExpressionValueIsNotNull(resultInterestRateValue, "selectedLoanDetail.interestRate");
                    resultInterestRate = resultInterestRateValue;
                    // the first matching loan detail decides the result
                    break;
                }
            }
        }

        // If no row matched, all four values are still zero.
        return new LoanResult(resultInterestRate,
                resultMonthlyPayment,
                resultCreditAllocFee,
                resultTotalPayback);
    }

    /**
     * A null detail list gives an empty list. Otherwise creditValue must carry a value, or a
     * NullPointerException is thrown on the first row.
     */
    public ArrayList<Integer> findInstallments(ConsumerLoanApplication consumerLoanApplication,
                                                      Amount creditValue) {
        Intrinsics.checkParameterIsNotNull(consumerLoanApplication, "consumerLoanApplication");
        Intrinsics.checkParameterIsNotNull(creditValue, "creditValue");

        ArrayList installments = new ArrayList();
        if (consumerLoanApplication.getLoanApplicationDetailList() != null) {

            Iterator iterator = consumerLoanApplication.getLoanApplicationDetailList().iterator();
            while (iterator.hasNext()) {
                LoanApplicationDetailList detail = (LoanApplicationDetailList) iterator.next();
                Double amount1 = creditValue != null ? creditValue.getValue() : null;
                if (amount1 == null) {
                    Intrinsics.throwNpe();
                }

                Amount maxAmount = detail.getMaxAmount();
                Intrinsics.checkExpressionValueIsNotNull(maxAmount, "it.maxAmount");
                if (amount1 <= maxAmount.getValue()) {
                    amount1 = creditValue != null ? creditValue.getValue() : null;
                    if (amount1 == null) {
                        Intrinsics.throwNpe();
                    }

                    Amount minAmount = detail.getMinAmount();
                    Intrinsics.checkExpressionValueIsNotNull(minAmount, "it.minAmount");
                    if (amount1 >= minAmount.getValue()) {
                        // A count is skipped only when it equals the last one added, so only
                        // consecutive repeats are dropped. Rows 12, 12, 24 give 12, 24, while rows
                        // 12, 24, 12 give 12, 24, 12, which sorts to 12, 12, 24.
                        if (installments.size() > 0) {
                            if (!Intrinsics.areEqual(detail.getInstallment(), installments.get(installments.size() - 1))) {
                                installments.add(detail.getInstallment());
                            }
                        } else {
                            installments.add(detail.getInstallment());
                        }
                    }
                }
            }

            Collections.sort(installments);
            return installments;
        } else {
            return installments;
        }
    }


    /**
     * An immutable holder for the four computed figures.
     */
    public static final class LoanResult {
        public final double interestRate;
        public final double monthlyPayment;
        public final double creditAllocFee;
        public final double totalPayback;

        public LoanResult(double interestRate, double monthlyPatment, double creditAllocFee,
                          double totalPayback) {
            this.interestRate = interestRate;
            this.monthlyPayment = monthlyPatment;
            this.creditAllocFee = creditAllocFee;
            this.totalPayback = totalPayback;
        }

        /**
         * Uses Double.compare, so NaN equals NaN while 0.0 and -0.0 differ. This matches the
         * bit-based hashCode below.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LoanResult) {
                    LoanResult result = (LoanResult) other;
                    if (Double.compare(this.interestRate, result.interestRate) == 0 &&
                            Double.compare(this.monthlyPayment, result.monthlyPayment) == 0 &&
                            Double.compare(this.creditAllocFee, result.creditAllocFee) == 0 &&
                            Double.compare(this.totalPayback, result.totalPayback) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Hashes each field from its raw bits the way Double.hashCode does, and combines the four
         * with multiplier 31 in field order.
         */
        public int hashCode() {
            long bits = Double.doubleToLongBits(this.interestRate);
            int interestRateHash = (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.monthlyPayment);
            int monthlyPaymentHash = (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.creditAllocFee);
            int creditAllocFeeHash = (int) (bits ^ bits >>> 32);
            bits = Double.doubleToLongBits(this.totalPayback);
            int totalPaybackHash = (int) (bits ^ bits >>> 32);
            return ((interestRateHash * 31 + monthlyPaymentHash) * 31 + creditAllocFeeHash) * 31 + totalPaybackHash;
        }

        public String toString() {
            return "Result(interestRate=" + this.interestRate + ", monthlyPatment=" + this.monthlyPayment
                    + ", creditAllocFee=" + this.creditAllocFee + ", totalPayback=" + this.totalPayback + ")";
        }
    }
}
