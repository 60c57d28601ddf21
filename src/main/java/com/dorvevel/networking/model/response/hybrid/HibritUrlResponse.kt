package com.dorvevel.networking.model.response.hybrid

import com.google.gson.annotations.SerializedName

/**
 * Hibrit Url Response Model
 */
data class HibritUrlResponse(
        @SerializedName("MobileStaticUrl")
        val mobileStaticUrl: String?,
        @SerializedName("WebUrl")
        val webUrl: String?,
        @SerializedName("OmnitureKeyListModel")
        val omnitureKeyListModel: List<OmnitureKeyListModel>
) : HibritResponse<Any>()
