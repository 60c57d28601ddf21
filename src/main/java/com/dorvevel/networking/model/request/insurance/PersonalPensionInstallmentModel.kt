/*
 * Holds the description of one pension installment input field (its label, whether it is numeric
 * or fixed-length, its maximum length and its validation text), mapped from capitalised JSON keys.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The default of 0 for maxLength applies only when Kotlin code calls the constructor without that
 * argument.
 */
data class PersonalPensionInstallmentModel(
    @SerializedName(value = "Id") val id: Int,
    @SerializedName(value = "Label") var label:String?,
    @SerializedName(value = "IsNumeric") val isNumeric: Boolean,
    @SerializedName(value = "IsFixedLength") val isFixedLength: Boolean,
    @SerializedName(value = "MaxLength") var maxLength:Int = 0,
    @SerializedName(value = "ValidationText") var validationText:String?,
):Serializable {
}
