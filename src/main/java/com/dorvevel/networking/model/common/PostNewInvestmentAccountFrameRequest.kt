/*
 * Groups a document ID, a document version and a form content type; this class is not
 * Serializable.
 */
package com.dorvevel.networking.model.common

data class PostNewInvestmentAccountFrameRequest(
    var DocumentID: Int,
    var DocumentVersion: Int,
    var FormContentType: String
)
