package com.dorvevel.networking.model.request.eorange

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @param arrivalDates Randevu alınabilir tarih ve saatlere ait bilgiler döner.
 * @param address Randevunun alınabilir bir adres bilgisi döner.
 * @param isCourierTimeActive Kurye servisinin çalışıp çalışmadığını döner (true/false).
 */
data class GetAppointmentTimeResponse(
    @SerializedName("ArrivalDates")
    val arrivalDates: List<ArrivalDate>?,
    @SerializedName("Address")
    val address: String,
    @SerializedName("IsCourierTimeActive")
    val isCourierTimeActive: Boolean = false

) : Serializable{
}
