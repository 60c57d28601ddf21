package com.dorvevel.networking.model.common

import java.io.Serializable

/**
 * Both fields are non-null, and renaming either changes the serialized field name.
 */
data class DynamicFormQuestionLabel (
    var Label: String,
    var LanguageCode: String
): Serializable
