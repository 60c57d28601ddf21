/*
 * Carries a registration check result: the registered flag, the payment limit without PIN, and
 * whether the HCE button is shown.
 */
package com.dorvevel.networking.model.request.hce

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class HCEActivationIsRegisteredResponse(
    var IsRegistered: Boolean,
    var PaymentLimitWithoutPin: Amount,
    val IsVisibleHCEButton: Boolean
) : Serializable
