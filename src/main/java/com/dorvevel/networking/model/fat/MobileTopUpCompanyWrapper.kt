/*
 * Adapts a MobileTopUpCompany to DropSideable: the company's toString() supplies both the
 * displayed text and the search text. The optional companyName is carried along, but these
 * overrides never read it.
 */
package com.dorvevel.networking.model.fat

import com.dorvevel.networking.model.common.DropSideable
import java.io.Serializable

data class MobileTopUpCompanyWrapper(
    val company: MobileTopUpCompany,
    val companyName: String?
) : DropSideable, Serializable {
    override fun getDropSideItemText(): String {
        return company.toString()
    }

    override fun getSearchText(): String {
        return company.toString()
    }

    /**
     * Always null, so no code text is ever shown.
     */
    override fun getDropSideItemCodeText(): String? {
        return null
    }
}
