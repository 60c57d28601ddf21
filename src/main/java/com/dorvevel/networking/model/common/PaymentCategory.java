/*
 * Payment categories with numeric codes. Undefined is -1 so that All can take 0; codes 1 to 11
 * name the concrete categories.
 */
package com.dorvevel.networking.model.common;

public enum PaymentCategory {
    Undefined(-1),
    All(0),
    Tax(1),
    SGK(2),
    MobileTopUp(3),
    Insurance(4),
    School(5),
    Municipality(6),
    Donation(7),
    Bill(8),
    Other(9),
    Corporate(10),
    Oyak(11);


    private int paymentCategory;

    PaymentCategory(int paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    /**
     * Returns the fixed code, for example 8 for Bill and -1 for Undefined.
     */
    public final int getPaymentCategory() {
        return paymentCategory;
    }
}
