/*
 * Gson-mapped debt entry with only a non-null amount and term, and no invoice fields.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class AxaDebtItem(
    @SerializedName("Amount")
    var amount: Amount,
    @SerializedName("Term")
    var term: String,
) : Serializable
