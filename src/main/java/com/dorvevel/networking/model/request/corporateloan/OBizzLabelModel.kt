package com.dorvevel.networking.model.request.corporateloan

import java.io.Serializable

data class OBizzLabelModel(val Label: String, val LanguageCode: String): Serializable
