/*
 * Holds the InstallmentList array as SelectedItemModel items. Gson creates an ArrayList for the
 * concrete field type and leaves the field null when the key is absent.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.SelectedItemModel;

import java.util.ArrayList;

public class GetMtvInstallmentListResponse {


    @SerializedName("InstallmentList")
    private ArrayList<SelectedItemModel> mInstallmentList;

    public ArrayList<SelectedItemModel> getInstallmentList() {
        return mInstallmentList;
    }

    /**
     * The parameter shares the field's name, so this. is needed to reach the field.
     */
    public void setInstallmentList(ArrayList<SelectedItemModel> mInstallmentList) {
        this.mInstallmentList = mInstallmentList;
    }
}
