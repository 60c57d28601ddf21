/*
 * Holds student exam entries and their payment type items as two separate mutable ArrayLists.
 */
package com.dorvevel.networking.model.request.payment

import java.io.Serializable
import java.util.ArrayList

data class GetStudentExamListResponse(
    var ExamList: ArrayList<StudentExamList>,
    var PaymentTypes: ArrayList<StudentExamPaymentTypeItem>
) : Serializable
