/*
 * Holds one row of an installment repayment plan, with Gson mapping keys such as BsmvAmount to
 * properties; every field is var, so rows stay mutable.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KMHInstallmentPaymentSchedule(
    @SerializedName("InstallmentNo")
    var installmentNo: Int,
    @SerializedName("InstallmentDate")
    var installmentDate: String,
    @SerializedName("InstallmentAmount")
    var installmentAmount: Amount,
    @SerializedName("BsmvAmount")
    var bsmvAmount: Amount,
    @SerializedName("KkdfAmount")
    var kkdfAmount: Amount
):Serializable
