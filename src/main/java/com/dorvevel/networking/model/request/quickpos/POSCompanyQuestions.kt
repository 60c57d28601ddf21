/*
 * Holds onboarding term text and value plus number-of-employee choices, which Gson reads from the
 * keys in each SerializedName.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import unnamed.DynamicFormQuestionChoice

import java.io.Serializable

data class POSCompanyQuestions(
    @SerializedName("OnboardingTermInformation") val onboardingTermInformation: String,
    @SerializedName("OnboardingTermValue") val onboardingTermValue: String,
    @SerializedName("NumberOfEmployeeList") val numberOfEmployeeList: List<DynamicFormQuestionChoice>

): Serializable
