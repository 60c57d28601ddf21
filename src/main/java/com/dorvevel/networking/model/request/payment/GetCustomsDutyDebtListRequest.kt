/*
 * Carries a branch, a declaration number and a tax payment type together as one serializable
 * request object.
 */
package com.dorvevel.networking.model.request.payment

import com.dorvevel.networking.model.common.Branch
import com.dorvevel.networking.model.vrg.TaxPaymentTypeEnum
import java.io.Serializable

data class GetCustomsDutyDebtListRequest(
    var Branch: Branch,
    var DeclarationNo: String,
    var TaxPaymentType: TaxPaymentTypeEnum
) : Serializable
