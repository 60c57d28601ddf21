/*
 * Holds one corporate credit question submission as a Serializable value.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Identity and flow are read-only, while the credit amount, years and ownership id can be
 * reassigned.
 */
data class ExecuteCorporateCreditQuestionRequest(
	val IdentityNumber: String,
	val FlowId: String,
	var CreditAmount: Amount,
	var YearOfRelocation:Int,
	var YearOfInitiation:Int,
	var WorkplaceOwnershipId:Int
) : Serializable
