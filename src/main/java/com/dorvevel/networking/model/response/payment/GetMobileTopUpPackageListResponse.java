/*
 * Holds the PackageList array as an ArrayList, which Gson builds directly because the field names
 * that concrete type. The field is null when the key is absent, and serializing this object also
 * needs MobileTopUpPackage to be Serializable.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMobileTopUpPackageListResponse implements Serializable {

    @SerializedName("PackageList")
    private ArrayList<MobileTopUpPackage> packageList;

    public ArrayList<MobileTopUpPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<MobileTopUpPackage> packageList) {
        this.packageList = packageList;
    }
}
