/*
 * Carries a courier POS appointment request: the branch request's fields plus one chosen
 * ArrivalDate, mapped to JSON keys via SerializedName.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.request.eorange.ArrivalDate

import java.io.Serializable

/**
 * ArrivalDate is non-null here, though the time response's date list may be null.
 */
data class PosAppointmentByCourierRequest(
    @SerializedName("IdentityNumber")
    val identityNumber: String,
    @SerializedName("FlowId")
    val flowId: String,
    @SerializedName("SignboardName")
    val signboardName: String,
    @SerializedName("IsEmailSelected")
    val isEmailSelected: Boolean,
    @SerializedName("Email")
    val email: String,
    @SerializedName("StatementAddress")
    val statementAddress: CIFAddress,
    @SerializedName("ArrivalDate")
    val arrivalDate: ArrivalDate
) : Serializable
