/*
 * Serializable request sending an identity number, flow ID, numeric branch code and the answered
 * dynamic form questions.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.dorvevel.networking.model.common.DynamicFormQuestion
import java.io.Serializable

data class ConfirmCompanyQuestionAnswersRequest(

    val IdentityNumber: String,
    val AnswerList: List<DynamicFormQuestion>,
    val FlowId: String,
    val BranchCode: Int,

    ): Serializable
