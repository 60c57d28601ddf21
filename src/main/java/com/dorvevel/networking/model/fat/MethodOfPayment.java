/*
 * Enumerates payment methods, each constant tied to a fixed int code from 0 to 3 returned by
 * getMethodOfPayment, with Undefined as 0.
 */
package com.dorvevel.networking.model.fat;

public enum MethodOfPayment {
    Undefined(0),
    Account(1),
    CreditCard(2),
    DailyPackage(3),
    ;

    private int methodOfPayment;

    MethodOfPayment(int methodOfPayment) {
        this.methodOfPayment = methodOfPayment;
    }

    public final int getMethodOfPayment() {
        return methodOfPayment;
    }
}
