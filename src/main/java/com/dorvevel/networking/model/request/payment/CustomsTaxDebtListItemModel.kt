/*
 * Holds one customs tax debt entry: Id, Ettn, InstallmentNo and TotalAmount as an Amount.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class CustomsTaxDebtListItemModel(
    var Id: Int,
    var Ettn: String,
    var InstallmentNo: String,
    var TotalAmount: Amount) : Serializable {
}
