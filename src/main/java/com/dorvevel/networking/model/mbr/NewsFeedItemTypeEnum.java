package com.dorvevel.networking.model.mbr;

/**
 * Codes 1 to 21 form three blocks of seven card operations, for the main, additional and virtual
 * card, each in the same order. The same operation is therefore 7 apart from block to block:
 * shopping is 1, 8 and 15, and bill payment is 7, 14 and 21. Codes 22 to 25 are transfers and 26
 * is loan payment. 27 is special day, 28 to 31 are subscriber payments, and 32 to 41 are carting
 * states.
 */
public enum NewsFeedItemTypeEnum {

    /**
     * Undefined
     */
    Undefined(0),

    /**
     * Shopping with main card
     */
    CreditCardShoppingWithMainCard(1),

    /**
     * Payment With Main Card
     */
    CreditCardPaymentWithMainCard(2),

    /**
     * Cash Advance with Main Card
     */
    CreditCardCashAdvanceWithMainCard(3),

    /**
     * Cash Advance With Installment With Main Card
     */
    CreditCardCashAdvanceWithInstallmentWithMainCard(4),

    /**
     * Pin Load With Main Card
     */
    CreditCardPinLoadWithMainCard(5),

    /**
     * Pin Change With Main Card
     */
    CreditCardPinChangeWithMainCard(6),

    /**
     * Bill Payment With Main Card
     */
    CreditCardBillPaymentWithMainCard(7),


    /**
     * Shopping with additional card
     */
    CreditCardShoppingWithAdditionalCard(8),

    /**
     * Payment With additional Card
     */
    CreditCardPaymentWithAdditionalCard(9),

    /**
     * Cash Advance with additional Card
     */
    CreditCardCashAdvanceWithAdditionalCard(10),

    /**
     * Cash Advance With Installment With additional Card
     */
    CreditCardCashAdvanceWithInstallmentWithAdditionalCard(11),

    /**
     * Pin Load With additional Card
     */
    CreditCardPinLoadWithAdditionalCard(12),

    /**
     * Pin Change With additional Card
     */
    CreditCardPinChangeWithAdditionalCard(13),

    /**
     * Bill Payment With additional Card
     */
    CreditCardBillPaymentWithAdditionalCard(14),


    /**
     * Shopping with virtual card
     */
    CreditCardShoppingWithVirtualCard(15),

    /**
     * Payment With virtual Card
     */
    CreditCardPaymentWithVirtualCard(16),

    /**
     * Cash Advance with virtual Card
     */
    CreditCardCashAdvanceWithVirtualCard(17),

    /**
     * Cash Advance With Installment With virtual Card
     */
    CreditCardCashAdvanceWithInstallmentWithVirtualCard(18),

    /**
     * Pin Load With virtual Card
     */
    CreditCardPinLoadWithVirtualCard(19),

    /**
     * Pin Change With virtual Card
     */
    CreditCardPinChangeWithVirtualCard(20),

    /**
     * Bill Payment With virtual Card
     */
    CreditCardBillPaymentWithVirtualCard(21),


    /**
     * InTraBank Income
     */
    IntraBankIncome(22),

    /**
     * InTraBank Outgoing
     */
    IntraBankOutgoing(23),

    /**
     * Eft Income
     */
    EFTIncome(24),

    /**
     * Eft Outgoing
     */
    EFTOutgoing(25),

    /**
     * Loan Payment
     */
    LoanPayment(26),

    /**
     * Special Day
     */
    SpecialDay(27),

    /**
     * PaymentWithAccountWithSubscriberNumber
     */
    PaymentWithAccountWithSubscriberNumber(28),

    /**
     * PaymentWithCardWithSubscriberNumber
     */
    PaymentWithCardWithSubscriberNumber(29),

    /**
     * PaymentWithAccountWithoutSubscriberNumber
     */
    PaymentWithAccountWithoutSubscriberNumber(30),

    /**
     * PaymentWithCardWithoutSubscriberNumber
     */
    PaymentWithCardWithoutSubscriberNumber(31),


    /**
     * Carting was closed
     */
    CartingWasClosed(32),

    /**
     * Carting answered
     */
    CartingAnswered(33),

    /**
     * Carting Closed
     */
    CartingClosed(34),

    /**
     * Carting will be answered
     */
    CartingWillBeAnswered(35),

    /**
     * Carting was under taken at enter
     */
    CartingWasUnderTakenAtEnter(36),

    /**
     * Carting was taken at
     */
    CartingWasTakenAt(37),

    /**
     * Carting is being processed by paralell
     */
    CartingIsBeingProcessedByParalell(38),

    /**
     * Carting was escalated
     */
    CartingWasEscalated(39),

    /**
     * Carting is being waited
     */
    CartingIsBeingWaited(40),

    /**
     * Carting waiting on pool
     */
    CartingWaitingOnPool(41);

    /**
     * Set once by the constructor. The codes are unique and contiguous from 0 to 41, so adding a
     * type means taking 42.
     */
    private int newsFeedItemType;

    /**
     * The code is given explicitly, so it stays the same if constants are reordered.
     */
    private NewsFeedItemTypeEnum(int newsFeedItemType) {
        this.newsFeedItemType = newsFeedItemType;
    }

    /**
     * News feed item type value
     *
     * @return int
     */
    public final int getNewsFeedItemType() {
        return this.newsFeedItemType;
    }
}
