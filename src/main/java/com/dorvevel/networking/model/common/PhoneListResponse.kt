/*
 * Wraps a mutable list of PhoneNumber items in a Serializable data class.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class PhoneListResponse(
    var PhoneNumberList: List<PhoneNumber>
) : Serializable
