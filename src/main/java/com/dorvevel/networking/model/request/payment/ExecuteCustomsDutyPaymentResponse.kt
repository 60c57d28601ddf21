/*
 * Response pairing the payment's Receipt with its ApprovalId as a plain Int.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Receipt
import java.io.Serializable

data class ExecuteCustomsDutyPaymentResponse(
    var Receipt: Receipt,
    var ApprovalId: Int
): Serializable
