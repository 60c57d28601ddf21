/*
 * Request that books a Siramatik appointment. It carries the TCKN value, the branch, the day, a
 * time slot and a transaction, the last two as KeyValueModel objects. Each field is set through
 * its own setter after the empty constructor, and getResponseType gives the CompositionResponse of
 * SiramatikInsertAppointmentResponse type for reading the reply.
 */
package com.dorvevel.networking.model.request.siramatik;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikInsertAppointmentResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class SiramatikInsertAppointmentRequest extends CompositionRequest {


    @SerializedName("TCKN")
    private String mTckn;

    @SerializedName("BranchCode")
    private int branchCode;

    @SerializedName("AppointmentDate")
    private Date appointmentDate;

    /**
     * The slot is a KeyValueModel rather than a Date, so it is serialized as that model's own
     * fields next to "AppointmentDate".
     */
    @SerializedName("AppointmentTime")
    private KeyValueModel appointmentTime;

    /**
     * Null until setTransaction is called.
     */
    @SerializedName("Transaction")
    private KeyValueModel transaction;

    public SiramatikInsertAppointmentRequest() {
    }

    public void setTckn(String tckn) {
        mTckn = tckn;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentTime(KeyValueModel appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setTransaction(KeyValueModel transaction) {
        this.transaction = transaction;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SiramatikInsertAppointmentResponse>>() {
        }.getType();
    }
}
