/*
 * Serializable request with one private flag, which Gson still writes under the "IsNewRequest"
 * key.
 */
package com.dorvevel.networking.model.request.loan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetCustomerOrangeLimitRequest(
    @SerializedName("IsNewRequest")
    private var isNewRequest: Boolean
) : Serializable
