/*
 * Describes an input field for a customs tax payment type, filled only by Gson with a label and a
 * minimum and maximum length.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomsTaxPaymentTypeField implements Serializable{

    @SerializedName("Label_TR")
    private String label;
    /**
     * Both lengths stay 0 when their keys are absent.
     */
    @SerializedName("MaxLength")
    private int maxLength;
    @SerializedName("MinLength")
    private int minLength;

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getLabel() {
        return label;
    }
}
