/*
 * Bet company record whose toString returns CompanyName, throwing NullPointerException when that
 * name is null.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class BetCompanyModel(
        val CompanyCode: Int,
        var CompanyName: String?,
        var Installment: BetCompanyInstallmentModel?,
        var InfoMessage: String?
) : Serializable {
    override fun toString(): String {
        return CompanyName!!
    }
}
