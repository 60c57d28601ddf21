/*
 * Request that looks up Siramatik appointment details for the value set through setTckn. The reply
 * is read as a CompositionResponse of SiramatikAppointmentDetailResponse.
 */
package com.dorvevel.networking.model.request.siramatik;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikAppointmentDetailResponse;

import java.lang.reflect.Type;

public class SiramatikAppointmentDetailRequest extends CompositionRequest {

    @SerializedName("TCKN")
    private String Tckn;

    public SiramatikAppointmentDetailRequest() {
    }

    public void setTckn(String tckn) {
        Tckn = tckn;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SiramatikAppointmentDetailResponse>>() {
        }.getType();
    }
}
