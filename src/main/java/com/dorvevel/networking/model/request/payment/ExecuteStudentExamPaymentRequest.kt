/*
 * Request carrying only the TransactionId of a student exam payment.
 */
package com.dorvevel.networking.model.request.payment

import java.io.Serializable

data class ExecuteStudentExamPaymentRequest(
    var TransactionId: Int
) : Serializable
