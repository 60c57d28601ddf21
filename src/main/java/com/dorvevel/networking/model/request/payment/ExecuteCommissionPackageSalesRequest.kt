/*
 * Request body carrying one package code, written under the JSON key PackageCode by Gson.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteCommissionPackageSalesRequest(
    @SerializedName("PackageCode") var packageCode: String
) : Serializable
