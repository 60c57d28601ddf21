/*
 * Holds the company details sent in a POS flow, serialized by Gson under each SerializedName key.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

/**
 * OnboardingTermValue uses the same JSON key as in POSCompanyQuestions, while branchCode and
 * numberOfEmployeeId are Int, so they are written as JSON numbers.
 */
data class POSCompanyQuestionsRequest(
    @SerializedName("IdentityNumber") val identityNumber: String,
    @SerializedName("BranchCode") val branchCode: Int,
    @SerializedName("FlowId") val flowId: String,
    @SerializedName("CompanyName") val companyName: String,
    @SerializedName("MotherMaidenName") val motherMaidenName: String,
    @SerializedName("NumberOfEmployeeId") val numberOfEmployeeId: Int,
    @SerializedName("AnnualReturnAmount") val annualReturnAmount: Amount,
    @SerializedName("OnboardingTermValue") val onboardingTermValue: String
): Serializable
