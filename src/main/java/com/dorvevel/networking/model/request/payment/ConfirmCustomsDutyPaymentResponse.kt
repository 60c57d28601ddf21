/*
 * Mutable Serializable holder for a transaction id, an overdraft flag with its message, and a
 * total amount.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class ConfirmCustomsDutyPaymentResponse(
    var TransactionId: Int,
    var OverdraftFlag: Boolean,
    var OverdraftMessage: String,
    var TotalAmount: Amount
) : Serializable
