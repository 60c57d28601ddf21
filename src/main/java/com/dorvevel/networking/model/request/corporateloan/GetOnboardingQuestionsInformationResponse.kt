/*
 * Holds onboarding term text and its value plus the employee-count choices, each JSON key mapped
 * by SerializedName.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class GetOnboardingQuestionsInformationResponse(
    @SerializedName("OnboardingTermInformation") val onboardingTermInformation: String,
    @SerializedName("OnboardingTermValue") val onboardingTermValue: String,
    @SerializedName("NumberOfEmployeeList") val numberOfEmployeeList: ArrayList<CorporateCreditChoiceModel>
    ) : Serializable
