package com.dorvevel.networking.model.response.card

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.KeyValueModel

import java.io.Serializable

/**
 * CardAdvantage object.
 */
data class CardAdvantage(

    /**
     *Whether the card group is shown in Detail [showInDetail].
     */
    @SerializedName("ShowInDetail")
    val showInDetail: Boolean,

    /**
     *Card group title [groupTitle].
     */
    @SerializedName("GroupTitle")
    val groupTitle: String,

    /**
     *Card advantage list [items].
     */
    @SerializedName("Items")
    val items: List<KeyValueModel>

) : Serializable
