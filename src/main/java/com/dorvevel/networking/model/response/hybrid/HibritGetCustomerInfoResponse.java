/*
 * Wraps one CustomerInformation from the Customer key; the setter replaces it wholesale, and the
 * field stays null when the key is absent.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.CustomerInformation;

public class HibritGetCustomerInfoResponse extends HibritResponse {

    @SerializedName("Customer")
    private CustomerInformation Customer;

    public CustomerInformation getCustomer() {
        return Customer;
    }

    public void setCustomer(CustomerInformation customer) {
        this.Customer = customer;
    }
}
