/*
 * Describes one selectable interest option and adapts it to DropSideable, with CodeDescription
 * serving as both display and search text.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class InterestOption(
    var OptionType: Int,
    var Code: Int,
    var CodeDescription: String?,
    var Order: Int,
    var Description: String?,
    var CodeNumber: Int,
    var ICodeDescription: String?,
    var Operation: InterestOperation?
    ) : DropSideable, Serializable {
    /**
     * Always null, so no code text accompanies the item.
     */
    override fun getDropSideItemCodeText(): Nothing? = null

    override fun getDropSideItemText(): String? = CodeDescription

    override fun getSearchText(): String? = CodeDescription
}
