/*
 * Carries an applicant's POS appointment request for a branch, mapped by Gson to the PascalCase
 * JSON keys named in each SerializedName.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.cif.CIFAddress

import java.io.Serializable

/**
 * Has the same fields as the courier request, but without an ArrivalDate.
 */
data class PosAppointmentByBranchRequest(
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
    val statementAddress: CIFAddress
) : Serializable
