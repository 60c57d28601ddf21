/*
 * Query kinds with fixed codes 0 to 3, read through getRegularPaymentQueryType; each code equals
 * the constant's ordinal.
 */
package com.dorvevel.networking.model.common;

public enum RegularPaymentQueryType {
    Undefined(0),
    Customer(1),
    Account(2),
    CreditCard(3);

    private int regularPaymentQueryType;

    RegularPaymentQueryType(int regularPaymentQueryType) {
        this.regularPaymentQueryType = regularPaymentQueryType;
    }

    public final int getRegularPaymentQueryType() {
        return regularPaymentQueryType;
    }
}
