/*
 * Carries one non-null ReferencePan that names the card to provision.
 */
package com.dorvevel.networking.model.request.hce

import java.io.Serializable

data class HCEProvisionCardDispatcherRequest(
    val ReferencePan: String
) : Serializable
