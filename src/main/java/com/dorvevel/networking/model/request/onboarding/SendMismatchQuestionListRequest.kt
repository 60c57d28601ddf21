/*
 * Onboarding request carrying dynamic form answers for one flow and identity number.
 */
package com.dorvevel.networking.model.request.onboarding

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.DynamicFormQuestion
import java.io.Serializable

data class SendMismatchQuestionListRequest(
    @SerializedName("FlowId") val flowId: String,
    @SerializedName("IdentityNumber") val identityNumber: String,
    @SerializedName("AnswerList") val answerList: List<DynamicFormQuestion>,
) : Serializable
