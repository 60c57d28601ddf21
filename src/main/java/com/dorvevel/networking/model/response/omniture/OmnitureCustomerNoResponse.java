/*
 * Read-only Gson target with two String fields, CustomerNo and Segment; with no setters, only
 * Gson's reflection fills them.
 */
package com.dorvevel.networking.model.response.omniture;

import com.google.gson.annotations.SerializedName;

public class OmnitureCustomerNoResponse {

    @SerializedName("CustomerNo")
    private String mCustomerNo;

    @SerializedName("Segment")
    private String mSegment;

    /**
     * @return The customer number
     */
    public String getCustomerNo() {
        return mCustomerNo;
    }

    public String getSegment() {
        return mSegment;
    }
}
