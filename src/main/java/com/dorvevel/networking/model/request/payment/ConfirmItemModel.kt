/*
 * Mutable Serializable holder for one exam payment item.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Only name and surname accept null; every other property must be supplied.
 */
data class ConfirmItemModel(
    var name: String?,
    var surname: String?,
    var amount: Amount,
    var examName: String,
    var paymentType: StudentExamPaymentTypeItem,
    var sessionCount: Int
) : Serializable
