/*
 * Execution result with a receipt, an approval ID and a policy number, named without serialization
 * annotations.
 */
package com.dorvevel.networking.model.request.insurance

import com.dorvevel.networking.model.common.Receipt
import java.io.Serializable

data class ExecuteIdentityInSafeInsuranceResponse(
    var Receipt: Receipt,
    var ApprovalID: Int,
    var PolicyNumber: String
) : Serializable
