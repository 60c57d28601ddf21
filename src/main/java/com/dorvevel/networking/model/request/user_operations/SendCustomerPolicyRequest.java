/*
 * Bundles an email address with an InsurancePolicyInfoModel as the request body. It declares
 * CompositionResponse of SendCustomerPolicyResponse as its reply type.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.InsurancePolicyInfoModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.SendCustomerPolicyResponse;

import java.lang.reflect.Type;

public class SendCustomerPolicyRequest extends CompositionRequest {

    /**
     * Because the annotation sets the key, the m-prefixed field is serialized as Email, not
     * mEmail. The getter and setter drop the prefix.
     */
    @SerializedName("Email")
    private String mEmail;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    /**
     * The key PolicyInfo differs from both the field name and the accessor names, so only the
     * annotation ties this field to the wire format.
     */
    @SerializedName("PolicyInfo")
    private InsurancePolicyInfoModel mInsurancePolicyInfoModel;

    public InsurancePolicyInfoModel getInsurancePolicyInfoModel() {
        return mInsurancePolicyInfoModel;
    }

    public void setInsurancePolicyInfoModel(InsurancePolicyInfoModel mInsurancePolicyInfoModel) {
        this.mInsurancePolicyInfoModel = mInsurancePolicyInfoModel;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SendCustomerPolicyResponse>>() {
        }.getType();
    }
}
