/*
 * Returns an amount, name, surname, birthdate and exam details; unlike the detail request,
 * PaymentType here is a structured item rather than a string.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class GetStudentExamPaymentDetailResponse(
    var Amount: Amount,
    var Name: String,
    var Surname: String,
    var Birthdate: String,
    var ApplyCode: String,
    var SessionCount: Int,
    var PaymentType: StudentExamPaymentTypeItem,
    var ExamName: String
) : Serializable
