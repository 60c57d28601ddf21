/*
 * Serializable request to pay a student exam fee for an identity number and session count.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Properties are capitalized as written and carry no name annotations.
 */
data class ConfirmStudentExamPaymentRequest(
        var IdentityNumber: String,
        var SessionCount: Int,
        var CustomerAccount: Account,
        var PaymentType: String,
        var Amount: Amount
        ) : Serializable
