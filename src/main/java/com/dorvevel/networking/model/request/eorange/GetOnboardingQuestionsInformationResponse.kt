/*
 * Onboarding term text and value plus a list of employee-count choices, read by Gson from the JSON
 * keys below.
 */
package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.request.corporateloan.CorporateCreditChoiceModel
import java.io.Serializable
import java.util.ArrayList

/**
 * NumberOfEmployeeList reuses CorporateCreditChoiceModel from the corporateloan package and is
 * typed as a mutable java.util.ArrayList.
 */
data class GetOnboardingQuestionsInformationResponse(
    @SerializedName("OnboardingTermInformation")
    val onboardingTermInformation: String,
    @SerializedName("OnboardingTermValue")
    val onboardingTermValue: String,
    @SerializedName("NumberOfEmployeeList")
    val numberOfEmployeeList: ArrayList<CorporateCreditChoiceModel>
) : Serializable
