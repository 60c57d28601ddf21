/*
 * Serializable bundle of an account, a declaration number, a tax payment type and the selected
 * debts as strings, all mutable.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.vrg.TaxPaymentTypeEnum
import java.io.Serializable

data class ConfirmCustomsDutyPaymentRequest(
    var Account: Account,
    var DeclarationNo: String,
    var TaxPaymentType: TaxPaymentTypeEnum,
    var SelectedDebtList: List<String>
) : Serializable
