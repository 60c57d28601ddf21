/*
 * Pairs one customs tax debt with the accountancy and customs office codes and names, all as
 * mutable properties.
 */
package com.dorvevel.networking.model.request.payment

import java.io.Serializable

data class GetCustomsDutyDebtListResponse(
    var Debt: CustomsTaxDebt,
    var AccountancyCode: Int,
    var AccountancyName: String,
    var CustomsOfficeCode: Int,
    var CustomsOfficeName: String
) : Serializable
