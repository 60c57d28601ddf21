/*
 * Request that cancels a Siramatik appointment, identified by branch code, appointment code and
 * date. All three are filled through setters after the no-argument constructor. getResponseType
 * names the CompositionResponse of SiramatikAppointmentCancelResponse used to read the reply.
 */
package com.dorvevel.networking.model.request.siramatik;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikAppointmentCancelResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class SiramatikAppointmentCancelRequest extends CompositionRequest {

    /**
     * Primitive int, so an unset branch is still sent, as 0, rather than left out.
     */
    @SerializedName("BranchCode")
    private int branchCode;

    @SerializedName("AppointmentCode")
    private String appointmentCode;

    /**
     * Null until setAppointmentDate is called.
     */
    @SerializedName("AppointmentDate")
    private Date appointmentDate;

    public SiramatikAppointmentCancelRequest() {}

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setAppointmentCode(String appointmentCode) {
        this.appointmentCode = appointmentCode;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SiramatikAppointmentCancelResponse>>() {
        }.getType();
    }

}
