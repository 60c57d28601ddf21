/*
 * One time slot read by Gson from the SlotTime and SlotTimeRange keys, offered to DropSideable
 * lists through its range text alone.
 */
package com.dorvevel.networking.model.request.mobile_ivr

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.DropSideable
import java.io.Serializable
import java.util.Date

data class SlotModel(
    var id: Int?,
    @SerializedName("SlotTime")
    var slotTime: Date?,
    @SerializedName("SlotTimeRange")
    var slotTimeRange: String?,
): DropSideable, Serializable {
    /**
     * Both display and search use slotTimeRange; when it is null, toString yields the text "null".
     */
    override fun getDropSideItemText(): String {
        return slotTimeRange.toString()
    }

    override fun getSearchText(): String {
        return slotTimeRange.toString()
    }

    override fun getDropSideItemCodeText(): String? {
        return null
    }
}
