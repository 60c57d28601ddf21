/*
 * Gson fills this bill-list reply from the JSON keys named in each SerializedName annotation. The
 * getters and setters only read or replace the four fields, with no copying or checks. A key
 * missing from the JSON leaves its field at the Java default: null for the list and the two
 * objects, false for the flag.
 */
package com.dorvevel.networking.model.response.news_feed;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.fat.Bill;
import com.dorvevel.networking.model.fat.BillInfoModel;

import java.util.ArrayList;

public class GetBillListFromPaymentRecordResponse {

    @SerializedName("Bills")
    private ArrayList<Bill> bills;

    @SerializedName("Identification")
    private Identification identification;

    @SerializedName("BillInfo")
    private BillInfoModel billInfo;

    /**
     * Read through isPartialPaymentAvailable, which returns false both when the server sends false
     * and when the key is absent.
     */
    @SerializedName("PartialPaymentAvailable")
    private boolean partialPaymentAvailable;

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

    public BillInfoModel getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(BillInfoModel billInfo) {
        this.billInfo = billInfo;
    }

    public boolean isPartialPaymentAvailable() {
        return partialPaymentAvailable;
    }

    public void setPartialPaymentAvailable(boolean partialPaymentAvailable) {
        this.partialPaymentAvailable = partialPaymentAvailable;
    }
}
