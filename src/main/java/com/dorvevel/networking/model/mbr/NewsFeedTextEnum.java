/*
 * Maps each news feed text constant to a fixed int code, which getNewsFeedText returns. The codes
 * run from 0 to 34 without gaps in declaration order, so here they match ordinal(). Inserting a
 * constant in the middle would break that match, and existing codes would stay tied to their
 * names.
 */
package com.dorvevel.networking.model.mbr;

public enum NewsFeedTextEnum {

    /**
     * Undefined
     */
    Undefined(0),

    /**
     * Present eft
     */
    PresentEFT(1),

    /**
     * Present Intra bank
     */
    PresentIntraBank(2),

    /**
     * Upcoming Money Transfer
     */
    UpComingMoneyTransfer(3),

    /**
     * Expired Loan
     */
    ExpiredLoan(4),

    /**
     * Upcoming Loan
     */
    UpcomingLoan(5),

    /**
     * Expired Payment
     */
    ExpiredPayment(6),

    /**
     * Present payment
     */
    PresentPayment(7),

    /**
     * Upcoming payment
     */
    UpComingPayment(8),

    /**
     * Expired Credit card
     */
    ExpiredCreditCard(9),

    /**
     * Present Credit Card
     */
    PresentCreditCard(10),

    /**
     * Upcoming Credit card
     */
    UpcomingCreditCard(11),

    /**
     * Present Statement
     */
    PresentStatement(12),

    /**
     * Carting
     */
    Carting(13),

    /**
     * These constants reuse the card entry names of NewsFeedItemTypeEnum with codes 13 higher. For
     * example, CreditCardShoppingWithMainCard is 1 there and 14 here, so a code from one enum does
     * not name the same constant in the other.
     */
    CreditCardShoppingWithMainCard(14),

    CreditCardPaymentWithMainCard(15),

    CreditCardCashAdvanceWithMainCard(16),

    CreditCardCashAdvanceWithInstallmentWithMainCard(17),

    CreditCardPinLoadWithMainCard(18),

    CreditCardPinChangeWithMainCard(19),

    CreditCardBillPaymentWithMainCard(20),

    CreditCardShoppingWithAdditionalCard(21),

    CreditCardPaymentWithAdditionalCard(22),

    CreditCardCashAdvanceWithAdditionalCard(23),

    CreditCardCashAdvanceWithInstallmentWithAdditionalCard(24),

    CreditCardPinLoadWithAdditionalCard(25),

    CreditCardPinChangeWithAdditionalCard(26),

    CreditCardBillPaymentWithAdditionalCard(27),

    CreditCardShoppingWithVirtualCard(28),

    CreditCardPaymentWithVirtualCard(29),

    CreditCardCashAdvanceWithVirtualCard(30),

    CreditCardCashAdvanceWithInstallmentWithVirtualCard(31),

    CreditCardPinLoadWithVirtualCard(32),

    CreditCardPinChangeWithVirtualCard(33),

    CreditCardBillPaymentWithVirtualCard(34);


    /**
     * Only the constructor assigns this code; nothing else sets it.
     */
    private int newsFeedText;

    private NewsFeedTextEnum(int newsFeedText) {
        this.newsFeedText = newsFeedText;
    }

    /**
     * News feed text value
     *
     * @return int
     */
    public final int getNewsFeedText() {
        return this.newsFeedText;
    }
}
