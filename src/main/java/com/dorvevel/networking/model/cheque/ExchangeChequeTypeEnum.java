package com.dorvevel.networking.model.cheque;

/**
 * Four exchange cheque types coded 0 to 3, with All declared last.
 */
public enum ExchangeChequeTypeEnum {
    Undefined(0),
    Collection(1),
    Guarantee(2),
    All(3);

    private int value;

    private ExchangeChequeTypeEnum(int value) {
        this.value = value;
    }
}
