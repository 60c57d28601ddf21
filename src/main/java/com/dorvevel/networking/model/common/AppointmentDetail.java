/*
 * Read-only holder for an appointment record that Gson fills from JSON, with each field taking the
 * value of the JSON key named in its annotation. No setters or constructors are declared, so
 * values come only from deserialization, either by Gson or by Java serialization.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AppointmentDetail implements Serializable {

    @SerializedName("City")
    private KeyValueModel city;
    @SerializedName("Branch")
    private KeyValueModel branch;
    @SerializedName("BranchWaitingDuration")
    private String branchWaitingDuration;
    @SerializedName("AppointmentCode")
    private String appointmentCode;
    /**
     * How the JSON date text becomes a Date depends on how the Gson instance that parses it is
     * configured. An absent key leaves this null.
     */
    @SerializedName("AppointmentDate")
    private Date appointmentDate;
    @SerializedName("AppointmentTime")
    private KeyValueModel appointmentTime;
    @SerializedName("Transaction")
    private KeyValueModel transaction;

    public KeyValueModel getCity() {
        return city;
    }

    public KeyValueModel getBranch() {
        return branch;
    }

    public String getBranchWaitingDuration() {
        return branchWaitingDuration;
    }

    public String getAppointmentCode() {
        return appointmentCode;
    }

    public Date getAppointmentDate() {
        return appointmentDate;
    }

    public KeyValueModel getAppointmentTime() {
        return appointmentTime;
    }

    public KeyValueModel getTransaction() {
        return transaction;
    }
}
