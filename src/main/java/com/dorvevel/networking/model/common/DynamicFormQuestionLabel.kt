package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are non-null; the JSON keys are "Label" and "LanguageCode".
 */
data class DynamicFormQuestionLabel (
    @SerializedName("Label") var label: String,
    @SerializedName("LanguageCode") var languageCode: String
): Serializable
