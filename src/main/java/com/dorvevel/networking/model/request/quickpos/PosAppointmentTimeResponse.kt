/*
 * Holds POS appointment scheduling options: arrival dates, statement addresses, a GIB address
 * string, an optional email and a courier-time flag, using the ArrivalDate and CIFAddress types
 * the courier request sends.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.Email
import com.dorvevel.networking.model.request.eorange.ArrivalDate

import java.io.Serializable

/**
 * A missing IsCourierTimeActive key reads as false; arrivalDates and email may be null.
 */
data class PosAppointmentTimeResponse(
    @SerializedName("ArrivalDates")
    val arrivalDates: List<ArrivalDate>?,

    @SerializedName("AddressList")
    val addressList: List<CIFAddress>,

    @SerializedName("IsCourierTimeActive")
    val isCourierTimeActive: Boolean = false,

    @SerializedName("GibAddress")
    val gibAddress: String,

    @SerializedName("Email")
    val email: Email?
) : Serializable
