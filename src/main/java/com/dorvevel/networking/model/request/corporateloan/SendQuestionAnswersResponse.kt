/*
 * Gson uses the property names directly as JSON keys, since no SerializedName annotations are
 * given.
 */
package com.dorvevel.networking.model.request.corporateloan

import java.io.Serializable

data class SendQuestionAnswersResponse(
    val TransactionId: Long,
    val AnswerList: Map<String,String>,
): Serializable
