/*
 * Request body for the prim amount query, sending plan, address and installment codes.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three values are plain strings, sent as given.
 */
data class GetHomeContentInsurancePrimAmountRequest(
        @SerializedName("PlanCode")
        var planCode: String,
        @SerializedName("UavtAddressCode")
        var uavtAddressCode: String,
        @SerializedName("InstallmentCode")
        var installmentCode: String): Serializable
