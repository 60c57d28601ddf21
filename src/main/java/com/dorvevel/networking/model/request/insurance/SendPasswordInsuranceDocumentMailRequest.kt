/*
 * Carries an offer number, email address, policy number and insurance type for a document mail
 * request.
 */
package com.dorvevel.networking.model.request.insurance

import java.io.Serializable

/**
 * No key annotations exist here, so the capitalised property names themselves serve as field
 * names.
 */
data class  SendPasswordInsuranceDocumentMailRequest(
    var OfferNumber: Long,
    var EmailAddress: String,
    var PolicyNumber: String,
    var InsuranceType: String
): Serializable {
}
