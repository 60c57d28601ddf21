package com.dorvevel.networking.model.response.payment;

import com.dorvevel.networking.model.fat.Bill;
import com.dorvevel.networking.model.common.Identification;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A model the backend exchanges under these keys.
 */
public class GetBillListResponse implements Serializable {

    @SerializedName("Bills")
    private ArrayList<Bill> bills;

    @SerializedName("Identification")
    private Identification identification;

    public ArrayList<Bill> getBills() {
        return bills;
    }

    public void setBills(ArrayList<Bill> bills) {
        this.bills = bills;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }
}
