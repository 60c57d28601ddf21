/*
 * Request body carrying the IVR key under the JSON key "ivrKey", taken from the property name.
 */
package com.dorvevel.networking.model.request.mobile_ivr

import java.io.Serializable

data class SaveIVRCallRequest(
    var ivrKey : String?
) : Serializable
