/*
 * Gson-mapped category entry that also acts as a DropSideable item, where toString, the item text
 * and the search text all return description.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.DropSideable

import java.io.Serializable

data class CategoryCodeListForSector(
	@SerializedName("BonusRestriction") val bonusRestriction : Boolean,
	@SerializedName("CategoryCode") val categoryCode : Int,
	@SerializedName("Description") val description : String,
	@SerializedName("MaxInstallmentCount") val maxInstallmentCount : Int,
	@SerializedName("UnfavorableCategory") val unfavorableCategory : String
) : DropSideable, Serializable {
	override fun toString(): String {
		return description
	}

	override fun getDropSideItemText(): String = description

	/**
	 * This is always null, so the item shows no code text beside its description.
	 */
	override fun getDropSideItemCodeText(): String? = null

	override fun getSearchText(): String = description
}
