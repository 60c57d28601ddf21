package com.dorvevel.networking.model.common

import java.io.Serializable

/**
 * Item and search text are both the wrapped value.
 */
data class DropSideableString(val value: String) : DropSideable, Serializable {
    /**
     * Void? can only hold null, so there is never a code text.
     */
    override val dropSideItemCodeText: Void?
        get() = null

    override val dropSideItemText: String
        get() = value

    override val searchText: String
        get() = value

}
