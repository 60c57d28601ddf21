/*
 * Decodes the ReasonList JSON object into a map from string keys to string values. Gson rejects a
 * reply with a repeated key by throwing.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class GetBillOrderCancelReasonResponse {

    @SerializedName("ReasonList")
    private HashMap<String, String> reasonList;

    public HashMap<String, String> getReasonList() {
        return reasonList;
    }

    public void setReasonList(HashMap<String, String> reasonList) {
        this.reasonList = reasonList;
    }
}
