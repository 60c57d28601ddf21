/*
 * Carries the identity number and flow id sent to query application status.
 */
package com.dorvevel.networking.model.request.corporateloan

import java.io.Serializable

data class GetCorporateLoanApplicationStatusRequest(
    val IdentityNumber: String,
    val FlowId: String
) : Serializable
