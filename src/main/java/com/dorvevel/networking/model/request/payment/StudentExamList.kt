/*
 * Serializable exam record of a code, a name and session numbers, whose toString yields only the
 * name.
 */
package com.dorvevel.networking.model.request.payment

import java.io.Serializable

data class StudentExamList (
	var ExamCode : String,
	var ExamName: String,
	var SessionList : ArrayList<Int>
) : Serializable{
	override fun toString(): String {
		return ExamName
	}
}
