/*
 * Pairs a label text with its language code, which Gson reads and writes under the Label and
 * LanguageCode keys.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OBizzLabelModel(@SerializedName("Label") val label: String, @SerializedName("LanguageCode") val languageCode: String): Serializable
