package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class LoanTypeDetail implements Serializable {

    @SerializedName("TypeCode")
    private LoanType typeCode;

    @SerializedName("TypeDescription")
    private String typeDescription;

    public LoanType getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(LoanType typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }
}
