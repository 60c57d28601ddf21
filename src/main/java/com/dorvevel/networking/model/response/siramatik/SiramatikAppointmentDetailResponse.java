/*
 * Holds the parsed body of an appointment detail reply. Its one object field is read from the
 * "AppointmentDetail" key and has only a getter.
 */
package com.dorvevel.networking.model.response.siramatik;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AppointmentDetail;

public class SiramatikAppointmentDetailResponse {

    @SerializedName("AppointmentDetail")
    private AppointmentDetail appointmentDetail;

    /**
     * Returns null if the key was absent.
     */
    public AppointmentDetail getAppointmentDetail() {
        return appointmentDetail;
    }
}
