/*
 * Bundles the onboarding answers for a corporate loan flow into one Serializable value.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Identity, branch and flow are read-only, while the company, name, count, amount and term fields
 * can be reassigned.
 */
data class ExecuteOnboardingQuestionsRequest(val IdentityNumber: String,
											 val BranchCode:Int,
											 val FlowId: String,
	var CompanyName:String,
	var MotherMaidenName:String,
	var NumberOfEmployeeId:Int,
	var AnnualReturnAmount:Amount,
	var OnboardingTermValue:String) :Serializable
