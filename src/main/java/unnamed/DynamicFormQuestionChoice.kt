/*
 * A Gson-mapped form choice with an id and localized labels. For drop-side lists it shows the
 * first label whose language code is exactly "Tr" or "en" in any case, and search uses that same
 * text.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.DropSideable
import com.dorvevel.networking.model.common.DynamicFormQuestionLabel
import java.io.Serializable

/**
 * This class represents a choice of a DynamicFormQuestion.
 */
data class DynamicFormQuestionChoice(
    @SerializedName("Id")
    @JvmField
    val id: Int,

    @SerializedName("Label")
    private val label: List<DynamicFormQuestionLabel>
) : DropSideable, Serializable {

    override fun getSearchText(): String {
        return dropSideItemText
    }

    override fun getDropSideItemCodeText(): String? {
        return null
    }

    override fun getDropSideItemText(): String {
        // Checks labels in list order. If none match, indexing [0] throws.
        return label.filter {
            it.languageCode == "Tr" || it.languageCode.lowercase() == "en"
        }[0].label
    }
}
