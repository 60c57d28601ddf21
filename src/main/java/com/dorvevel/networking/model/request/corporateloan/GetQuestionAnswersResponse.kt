/*
 * Pairs a transaction id with the list of answers returned for it.
 */
package com.dorvevel.networking.model.request.corporateloan

import java.io.Serializable

data class GetQuestionAnswersResponse (
        val TransactionId: Long,
        val AnswerList: List<AnswerResponse>
        ) : Serializable
