/*
 * Holds a plan price code, an instalment count and its amount.
 */
package com.dorvevel.networking.model.request.card

import com.dorvevel.networking.model.common.Amount

data class GetHomeOwnerInsuranceInstallmentInfoResponse(
    var PlanPriceCode: String,
    var Instalment: Int,
    var Amount: Amount
)
