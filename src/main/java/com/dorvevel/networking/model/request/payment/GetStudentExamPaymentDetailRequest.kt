/*
 * Bundles an apply code, session count, payment type string and identity number into one request.
 */
package com.dorvevel.networking.model.request.payment

import java.io.Serializable

data class GetStudentExamPaymentDetailRequest(
    var ApplyCode: String,
    var SessionCount: Int,
    var PaymentType: String,
    var IdentityNumber: String
) : Serializable
