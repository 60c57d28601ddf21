/*
 * Holds the parsed body of an appointment insert reply. It carries the appointment code and an
 * info message, each a read-only string from its named key.
 */
package com.dorvevel.networking.model.response.siramatik;

import com.google.gson.annotations.SerializedName;

public class SiramatikInsertAppointmentResponse {

    /**
     * Null if the reply omitted the key.
     */
    @SerializedName("AppointmentCode")
    private String mAppointmentCode;

    @SerializedName("InfoMessage")
    private String infoMessage;

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getAppointmentCode() {
        return mAppointmentCode;
    }

}
