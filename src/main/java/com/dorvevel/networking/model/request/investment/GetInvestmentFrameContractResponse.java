/*
 * Reply payload whose Contract array is read into a list of FrameContract and exposed as the
 * agreement list; the list is null if the key is absent.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.FrameContract;

import java.util.List;

public class GetInvestmentFrameContractResponse {

    @SerializedName("Contract")
    private List<FrameContract> mAgreementList;

    public List<FrameContract> getAgreementList() {
        return mAgreementList;
    }
}
