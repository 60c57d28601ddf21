/*
 * Pairs a mutable transaction id with an optional record name that may be null.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class ExecuteBetPaymentRequest (
    var TransactionId: Int,
    var RecordName: String?
): Serializable
