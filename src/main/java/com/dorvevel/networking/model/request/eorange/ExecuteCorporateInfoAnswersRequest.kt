package com.dorvevel.networking.model.request.eorange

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
    var CompanyName: String,
    var MotherMaidenName: String,
    var NumberOfEmployeeId: Int,
    var AnnualReturnAmount: Amount,
    var OnboardingTermValue: String,
) : Serializable
