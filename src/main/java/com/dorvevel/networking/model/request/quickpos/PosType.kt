/*
 * Gson model of one PosType entry that also implements DropSideable and exposes its description as
 * its display text.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.DropSideable

import java.io.Serializable

/**
 * Only maliId is a var, so only that field can be reassigned after construction.
 */
data class PosType(
    @SerializedName("Code") val code: Int,
    @SerializedName("Description") val description: String,
    @SerializedName("PosType") val posType: Int,
    @SerializedName("PosEntryUsage") val posEntryUsage: String,
    @SerializedName("OkcFlag") val okcFlag: String,
    @SerializedName("MaliIdFormat") val maliIdFormat: String,
    @SerializedName("MaliId") var maliId: String
) : DropSideable , Serializable {
    /**
     * Search text, item text and toString all return description, so filtering and display show
     * the same string, while the code text is null.
     */
    override fun getSearchText(): String? = description
    override fun getDropSideItemText(): String? = description
    override fun toString(): String = description
    override fun getDropSideItemCodeText(): String? = null
}
