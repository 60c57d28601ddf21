/*
 * Wraps the list of addresses found under the JSON key AddressList, and the list stays null rather
 * than empty when that key is absent.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.cif.CIFAddress;

import java.util.List;

public class GetAddressInformationResponse {

    @SerializedName("AddressList")
    private List<CIFAddress> addressList;

    public List<CIFAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<CIFAddress> addressList) {
        this.addressList = addressList;
    }
}
