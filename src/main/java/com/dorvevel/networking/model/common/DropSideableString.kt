/*
 * Wraps a plain string as a DropSideable item, using it for both display and search text.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class DropSideableString(val value: String) : DropSideable, Serializable {
    /**
     * Returns null because a bare string carries no code text.
     */
    override fun getDropSideItemCodeText(): String? = null

    override fun getDropSideItemText(): String? = value

    override fun getSearchText(): String? = value

}
