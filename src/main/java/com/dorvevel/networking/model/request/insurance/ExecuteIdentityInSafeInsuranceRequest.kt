/*
 * Carries only the transaction ID that identifies which insurance execution to run.
 */
package com.dorvevel.networking.model.request.insurance

import java.io.Serializable

data class ExecuteIdentityInSafeInsuranceRequest(
    var TransactionID: Int
) : Serializable
