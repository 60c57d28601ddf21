/*
 * Pairs a payment period value with its display text, and toString returns only that text.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class PaymentPeriod(
    var PaymentPeriodValues: String,
    var PaymentPeriodsText: String
): Serializable {
    override fun toString(): String {
        return PaymentPeriodsText
    }
}
