/*
 * Lists the digital cards on a device with its MPAId, SDK version and default card; every field
 * may be null.
 */
package com.dorvevel.networking.model.request.hce

import java.io.Serializable
import java.util.ArrayList

data class HCEInformDigitalCardsOnDeviceRequest(
    var MPAId: String?,
    var SDKVersion: String?,
    var DigitalCards: ArrayList<DigitalCard>?,
    var DefaultDCOnDevice: String?
) : Serializable
