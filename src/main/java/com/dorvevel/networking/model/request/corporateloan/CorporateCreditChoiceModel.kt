/*
 * Gson-mapped serializable choice listed in a DropSideable picker, where its label text serves as
 * both display and search text.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.DropSideable
import java.io.Serializable

data class CorporateCreditChoiceModel(

    @SerializedName("Id")
    val id: Int,
    @SerializedName("Label")
    val label: List<OBizzLabelModel>

) : DropSideable, Serializable {

    override fun getDropSideItemText(): String? {
            val result = label.filter {
                it.languageCode in listOf("Tr", "En")
            }
            // Filtering keeps list order, so the first Tr or En label wins; with neither present
            // this index throws.
            return result[0].label
        }

    override fun getDropSideItemCodeText(): String? = null

    override fun getSearchText(): String? = dropSideItemText
}
