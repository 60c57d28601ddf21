/*
 * A currency entry for a drop-down list whose label and search text are its symbol, except that
 * TRY is shown as TL.
 */
package com.dorvevel.networking.model.request.eorange

import com.dorvevel.networking.model.common.DropSideable

import java.io.Serializable

data class CurrencyModel(
    val Code: Int,
    val Name: String,
    val Symbol: String,
    val SwiftSymbol: String
) : DropSideable, Serializable{
    override fun getDropSideItemText(): String? {
        // The symbol is uppercased before comparing, so "try" also becomes "TL".
        return if (Symbol.uppercase() == "TRY") "TL" else Symbol
    }

    override fun getDropSideItemCodeText(): Nothing? {
        return null
    }

    override fun getSearchText(): String? {
        return  getDropSideItemText()
    }
}
