/*
 * Serializable customs tax debt that groups its list items under one id, identification and
 * reference number.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Identification
import java.io.Serializable

/**
 * CustomsTaxDebtListItemModel resolves from this package, as no import names it.
 */
data class CustomsTaxDebt(
        var Id: Int,
        var DebtList: List<CustomsTaxDebtListItemModel>,
        var Identification: Identification,
        var ReferenceNo: String,
        var TotalAmount: Amount
) : Serializable
