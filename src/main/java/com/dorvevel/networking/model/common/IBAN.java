package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An IBAN as the backend sends it.
 */
public class IBAN implements Serializable {

    @SerializedName("Value")
    private String value;

    public IBAN() {
    }

    public IBAN(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The value in groups of four characters.
     */
    public String getFormattedValue() {
        if (value == null) {
            return null;
        }
        return value.replace(" ", "").replaceAll("(.{4})(?!$)", "$1 ");
    }
}
