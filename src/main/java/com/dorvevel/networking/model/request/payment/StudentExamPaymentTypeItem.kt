/*
 * Serializable text and value pair whose toString returns only Text, so Value is never displayed.
 */
package com.dorvevel.networking.model.request.payment

import java.io.Serializable

data class StudentExamPaymentTypeItem(
	var Text : String, var Value : String
) : Serializable{
	override fun toString(): String {
		return Text
	}
}
