/*
 * IVR menu entry that nests child entries through TransactionList, forming a tree; JSON keys match
 * property names except securityLevel, read from "SecurityLevel".
 */
package com.dorvevel.networking.model.request.mobile_ivr

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IVROperationItem(
    var Name: String,
    var Description: String?,
    var DeepLink: String?,
    var IVRKey: String?,
    var TransactionName: String?,
    @SerializedName("SecurityLevel") var securityLevel : String?,
    var TransactionList: List<IVROperationItem>?,
) : Serializable
