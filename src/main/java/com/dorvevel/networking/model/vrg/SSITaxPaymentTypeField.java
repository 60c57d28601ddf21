package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class SSITaxPaymentTypeField implements Serializable {

    @SerializedName("Name")
    private String name;

    @SerializedName("Length")
    private int length;

    public SSITaxPaymentTypeField() {
    }

    public SSITaxPaymentTypeField(int length, String name) {
        this.length = length;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
