package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * @param date Randevu alınabilir tarih
 * @param hours Tarihe ait saat listesi
 */
data class ArrivalDate(
    @SerializedName("Date")
    val date: Date?,
    @SerializedName("Hours")
    val hours: List<String>?
) : Serializable
