/*
 * Holds notification addresses that Gson reads from the "Address" JSON key.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.cif.CIFAddress

import java.io.Serializable
import java.util.ArrayList

data class GetNotificationAddressInformationResponse(
    @SerializedName("Address")
    val address: ArrayList<CIFAddress>?
) : Serializable
