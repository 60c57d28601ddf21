/*
 * Carries a Gson-serialized contracts request that pairs a form content type with a document id
 * list, both sent as plain strings.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetContractsRequest(
        @SerializedName("FormContentTypeEnum")
        val formContentTypeEnum: String,
        @SerializedName("OBizzDocumentIdList")
        val oBizzDocumentIdList: String
) : Serializable
