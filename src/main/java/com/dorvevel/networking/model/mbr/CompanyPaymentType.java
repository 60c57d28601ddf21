/*
 * Enumerates three company payment types, told apart only by name and declaration order.
 */
package com.dorvevel.networking.model.mbr;

public enum CompanyPaymentType {
    OnlyPayment(0),
    OnlyOrder(1),
    PaymentAndOrder(2);

    CompanyPaymentType(int paymentType) {
    }
}
