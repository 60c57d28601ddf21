package com.dorvevel.networking.model.response.payment;

import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.Identification;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A model the backend exchanges under these keys.
 */
public class GetBillOrderExistsResponse implements Serializable {

    @SerializedName("Identification")
    private Identification identification;

    @SerializedName("Parameters")
    private ArrayList<Parameter> parameters;

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public ArrayList<Parameter> getParameters() {
        return parameters;
    }

    public void setParameters(ArrayList<Parameter> parameters) {
        this.parameters = parameters;
    }
}
