/*
 * Sends a mobile PIN and phone number to register activation; both may be null.
 */
package com.dorvevel.networking.model.request.hce

import java.io.Serializable

data class HCERegisterActivationRequest(
    var MobilePin: String?,
    var PhoneNumber: String?
) : Serializable
