/*
 * Serializable result of an exam payment, echoing the request's account, type and session count.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * It adds fee and total amounts, and OverdraftMessage is non-null, so it needs a value even when
 * OverdraftFlag is false.
 */
data class ConfirmStudentExamPaymentResponse(
        var TransactionId: Int,
        var CustomerAccount: Account,
        var PaymentType: String,
        var SessionCount: Int,
        var Amount: Amount,
        var FeeAmount: Amount,
        var TotalAmount: Amount,
        var OverdraftFlag: Boolean,
        var OverdraftMessage: String
) : Serializable
