/*
 * Gson fills this response from the "InstallmentList" JSON array, one KMHInstallment per element.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalculateSupportAccountWithInstallmentResponse(
    @SerializedName("InstallmentList")
    val installmentList: List<KMHInstallment>,
) : Serializable
