/*
 * Eight cheque type constants whose integer codes, 0 through 7, match their declaration order.
 */
package com.dorvevel.networking.model.cheque;

public enum ChequeTypeEnum {
    Undefined(0),
    Collection(1),
    Guarantee(2),
    ChequeBookCheque(3),
    ContinuousFormCheque(4),
    SpecialCheque(5),
    AutocopiedContinuousFormCheque(6),
    A4Cheque(7);

    private int value;

    private ChequeTypeEnum(int value) {
        this.value = value;
    }
}
