/*
 * Holds just the transaction ID for the password secure insurance execution.
 */
package com.dorvevel.networking.model.request.insurance

import java.io.Serializable

data class ExecutePasswordSecureInsuranceRequest(
    var TransactionID: Int
) : Serializable
