/*
 * Returns the registration result: nullable CMSMPaid and reference number, plus a non-null payment
 * limit without PIN.
 */
package com.dorvevel.networking.model.request.hce

import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

data class HCERegisterActivationResponse(
    var CMSMPaid: String?,
    var RegistrationRefNo: Int?,
    var PaymentLimitWithoutPin: Amount
) : Serializable
