/*
 * Carries a document ID plus a list of OBizz document IDs, serializable.
 */
package com.dorvevel.networking.model.request.corporateloan

import java.io.Serializable

data class ApplyObizzContractRequest(

    val DocumentId: String,
    val OBizzDocumentIdList: List<String>

): Serializable
