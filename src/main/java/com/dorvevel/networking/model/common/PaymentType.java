/*
 * Payment purposes with numeric codes 0 to 4, plus 99 for OtherPayments, leaving 5 to 98 unused.
 */
package com.dorvevel.networking.model.common;

public enum PaymentType {
    Undefined(0),
    Rent(1),
    OfficeRent(2),
    OtherRents(3),
    ECommerce(4),
    OtherPayments(99);

    private int paymentType;

    PaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns the fixed code, for example 99 for OtherPayments.
     */
    public final int getPaymentType() {
        return paymentType;
    }
}
