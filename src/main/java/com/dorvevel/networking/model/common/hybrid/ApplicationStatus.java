/*
 * Application states that Gson reads and writes through the SerializedName strings, so the JSON
 * carries names such as OnOnay.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum ApplicationStatus implements Serializable {
    @SerializedName("Undefined")
    Undefined(0),
    @SerializedName("Basvurdu")
    Basvurdu(1),  //Tam Basvuru
    @SerializedName("OnOnay")
    OnOnay(2);            //On bilgilerle Basvuru

    ApplicationStatus(int Undefined) {
    }
}
