/*
 * Decodes the "PolicyInfoList" key into an ArrayList of InsurancePolicyInfoModel;
 * GetBESListResponse reads the same key into a different element type.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.InsurancePolicyInfoModel;

import java.util.ArrayList;

public class GetCustomerPolicyInformationResponse {

    @SerializedName("PolicyInfoList")
    private ArrayList<InsurancePolicyInfoModel> policyInfoList;

    public ArrayList<InsurancePolicyInfoModel> getPolicyInfoList() {
        return policyInfoList;
    }
}
