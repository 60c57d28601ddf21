/*
 * Holds the parsed body of a reply listing regular transfers. Gson reads them from the
 * "RegularTransferList" key into an ArrayList, which has a getter and setter.
 */
package com.dorvevel.networking.model.response.regular_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.RegularTransfer;

import java.util.ArrayList;

public class GetRegularTransferListResponse {

    @SerializedName("RegularTransferList")
    private ArrayList<RegularTransfer> mRegularTransferList;

    /**
     * Returns null if the key was missing from the JSON.
     */
    public ArrayList<RegularTransfer> getRegularTransferList() {
        return mRegularTransferList;
    }

    public void setRegularTransferList(ArrayList<RegularTransfer> regularTransferList) {
        mRegularTransferList = regularTransferList;
    }
}
