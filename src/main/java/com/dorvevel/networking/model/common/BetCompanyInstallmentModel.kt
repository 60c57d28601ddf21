/*
 * Describes one installment input field: its label, numeric and fixed-length flags, maximum length
 * and validation text.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class BetCompanyInstallmentModel(
        val Id: Int,
        var Label: String?,
        val IsNumeric: Boolean,
        val IsFixedLength: Boolean,
        var MaxLength: Int = 0,
        var ValidationText: String?
) : Serializable
