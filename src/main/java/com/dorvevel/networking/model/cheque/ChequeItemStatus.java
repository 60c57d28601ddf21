/*
 * Lists cheque item status codes, each constant holding an integer code passed to its constructor.
 */
package com.dorvevel.networking.model.cheque;

public enum ChequeItemStatus {

    Undefined(0),
    Paid(1),
    Unrequited(2),
    UnrequitedPaid(3),
    UnrequitedPartialPaid(4),
    UnpaidOther(5),
    GrilledFromExchange(6),
    Cancel(7),
    Missing(8),
    Stolen(9),
    PaymentBanned(10),
    /**
     * Codes jump from 10 to 81 and skip 83, so these numbers cannot be taken as ordinal positions.
     * Gson's default enum handling matches constant names, not this number, unless a custom
     * adapter is registered.
     */
    ChequeDoesNotHaveProvisionBelowLimit(81),
    ChequeDoesNotHaveProvisionAboveLimit(82),
    BlockedCheque(84),
    IncorrectCodedCheque(85),
    PhysicalChequeDidNotCome(86),
    PeriodOfSubmissionPassedOver(87),
    ModifiedSpoiledCheque(88),
    InternationalCheque(89),
    ChequeHasBeenUsedBefore(90),
    ClientNumberIsInCorrect(91),
    ClientNumberHasBeenClosed(92),
    ProhibitionOfPaymentByTheDrawee(93),
    BranchCodeIsInCorrect(94),
    BranchOrAccountIsInCorrect(95),
    ChequeSerialNoBranchOrAccountIsInCorrect(96),
    ChequeWithCourtDecision(97),
    OtherInCorrectCheques(98),
    ChequeDoesNotHaveProvision(99);

    private int value;

    ChequeItemStatus(int value) {
        this.value = value;
    }
}
