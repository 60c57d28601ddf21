/*
 * Request body sending the IVR key under the JSON key "ivrKey", taken from the property name.
 */
package com.dorvevel.networking.model.request.mobile_ivr

import java.io.Serializable

data class GetWaitingTimeRequest(
    var ivrKey : String?
) : Serializable
