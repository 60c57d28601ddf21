/*
 * Serializable request carrying an identity number, a flow ID and a consent flag.
 */
package com.dorvevel.networking.model.request.corporateloan

import java.io.Serializable

data class ApproveLoanRequest(

    val IdentityNumber: String,
    val FlowId: String,
    val HasConsent: Boolean

) : Serializable
