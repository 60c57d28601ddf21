/*
 * Response returning the Receipt together with both TransactionId and ApprovalId as plain Ints.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Receipt
import java.io.Serializable

data class ExecuteStudentExamPaymentResponse(
    var Receipt: Receipt,
    var TransactionId: Int,
    var ApprovalId: Int
): Serializable
