/*
 * Identifies one corporate credit by a reference string and a sub-group number, sent as
 * CreditReference and CreditSubGroup. It names
 * CompositionResponse<GetCorporateCreditDetailResponse> as the reply type.
 */
package com.dorvevel.networking.model.request.corp_loan;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditDetailResponse;

import java.lang.reflect.Type;

public class GetCorporateCreditDetailRequest extends CompositionRequest {

    @SerializedName("CreditReference")
    private String mCreditReference;

    /**
     * An unset sub-group is sent as 0, because the field is a primitive int.
     */
    @SerializedName("CreditSubGroup")
    private int mCreditSubGroup;

    /**
     * This no-argument constructor leaves the fields at null and 0 until the setters run.
     */
    public GetCorporateCreditDetailRequest() {
    }

    public String getCreditReference() {
        return mCreditReference;
    }

    public void setCreditReference(String creditReference) {
        mCreditReference = creditReference;
    }

    public int getCreditSubGroup() {
        return mCreditSubGroup;
    }

    public void setCreditSubGroup(int creditSubGroup) {
        mCreditSubGroup = creditSubGroup;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCorporateCreditDetailResponse>>() {
        }.getType();
    }
}
