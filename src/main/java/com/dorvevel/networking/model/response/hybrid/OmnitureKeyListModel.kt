package com.dorvevel.networking.model.response.hybrid

import com.google.gson.annotations.SerializedName

/**
 * Omniture Key And Its Description
 */
data class OmnitureKeyListModel(
        @SerializedName("Name")
        val name: String,
        @SerializedName("Description")
        val description: String
)
