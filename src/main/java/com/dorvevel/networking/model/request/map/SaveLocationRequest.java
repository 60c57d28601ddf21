package com.dorvevel.networking.model.request.map;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.request.CompositionRequest;

/**
 * The device's position and province, sent after login.
 */
public class SaveLocationRequest extends CompositionRequest {

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("Province")
    private String province;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
