/*
 * Pairs an AddressType with a name so it can be used as a DropSideable item.
 */
package com.dorvevel.networking.model.request.atm_branch

import com.dorvevel.networking.model.common.AddressType
import com.dorvevel.networking.model.common.DropSideable

import java.io.Serializable

data class AddressTypeWithName(
    var AddressType: AddressType, var Name: String
    ) : DropSideable, Serializable{
 /**
  * Name is used for both the shown text and the search text, and the code text is always null.
  */
 override fun getDropSideItemText() = Name
 override fun getSearchText() = Name
 override fun getDropSideItemCodeText() : String? = null
}
