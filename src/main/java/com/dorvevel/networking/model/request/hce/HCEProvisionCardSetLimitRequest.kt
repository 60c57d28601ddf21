/*
 * Sets a limit Amount on the provisioned card named by its non-null reference number.
 */
package com.dorvevel.networking.model.request.hce

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class HCEProvisionCardSetLimitRequest(
    val ProvisionCardReferenceNumber: String,
    val Limit: Amount
) : Serializable
