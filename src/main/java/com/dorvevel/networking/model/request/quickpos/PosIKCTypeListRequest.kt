/*
 * Request body that Gson writes as IdentityNumber, FlowId and PosTypeList; unlike its sibling
 * models, it does not implement Serializable.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

data class PosIKCTypeListRequest(
    @SerializedName("IdentityNumber")
    val identityNumber: String,
    @SerializedName("FlowId")
    val flowId:String,
    @SerializedName("PosTypeList")
    val posTypeList:List<PosType>
)
