package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName

import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

/**
 * @param IdentityNumber  TCKN
 * @param FlowId Onboarding işleminin başlatıldığına ait değer.
 * @param MotherMaidenName  Anne kızlık soyadı.
 * @param NumberOfEmployeeId Çalışan sayısı.
 * @param AnnualReturnAmount  Yıllık devir.
 * @param OnboardingTermValue Onboarding flow terim kodu.
 */
data class ExecuteCorporateInfoAnswersRequest(
    val IdentityNumber: String,
    val BranchCode: Int,
    val FlowId: String,
    @SerializedName("CompanyName") var companyName: String,
    @SerializedName("MotherMaidenName") var motherMaidenName: String,
    @SerializedName("NumberOfEmployeeId") var numberOfEmployeeId: Int,
    @SerializedName("AnnualReturnAmount") var annualReturnAmount: Amount,
    @SerializedName("OnboardingTermValue") var onboardingTermValue: String,
) : Serializable
