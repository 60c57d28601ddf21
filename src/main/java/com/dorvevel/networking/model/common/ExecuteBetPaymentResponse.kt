/*
 * Returns a nullable receipt together with a non-null integer transaction id.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class ExecuteBetPaymentResponse (
    var Receipt: Receipt?,
    var TransactionId: Int
): Serializable
