/*
 * Gson maps the FlowId and CourierType JSON names to these flowId and type properties.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName

data class CourierTypeRequest(
    @SerializedName("FlowId")
    val flowId: String,
    @SerializedName("CourierType")
    val type: Int,
)
