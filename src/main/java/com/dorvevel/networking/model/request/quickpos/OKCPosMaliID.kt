/*
 * Wraps one maliId as a DropSideable item, using that string as both display and search text and
 * giving no code text.
 */
package com.dorvevel.networking.model.request.quickpos

import com.dorvevel.networking.model.common.DropSideable

import java.io.Serializable

data class OKCPosMaliID(
        val maliId: String,
        var isDifferentId: Boolean = false
) : DropSideable, Serializable {

    override fun getDropSideItemText(): String? = maliId

    override fun getSearchText(): String? = maliId

    override fun getDropSideItemCodeText(): String? = null
}
