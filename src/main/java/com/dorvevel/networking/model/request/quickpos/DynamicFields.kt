/*
 * Gson-mapped entry with a message, a value and an AnswerFormat, and it does not implement
 * Serializable.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

data class DynamicFields(
	@SerializedName("Message") val message : String,
	@SerializedName("Value") val value : String,
	@SerializedName("AnswerFormat") val answerFormat: com.dorvevel.networking.model.request.quickpos.AnswerFormat
)
