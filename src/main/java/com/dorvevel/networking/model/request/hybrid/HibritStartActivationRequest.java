/*
 * Request body carrying a single AuthKey, supplied at construction and changeable later; its reply
 * is read as a HibritResponse around HibritStartActivationResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritStartActivationResponse;

import java.lang.reflect.Type;

public class HibritStartActivationRequest extends HibritRequest {

    @SerializedName("AuthKey")
    private String mAuthKey = null;


    /**
     * The only constructor, so every instance is built with an auth key argument, though a null
     * argument is stored as is.
     */
    public HibritStartActivationRequest(String authKey) {
        mAuthKey = authKey;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritStartActivationResponse>>() {
        }.getType();
    }

    public String getmAuthKey() {
        return mAuthKey;
    }

    public void setmAuthKey(String mAuthKey) {
        this.mAuthKey = mAuthKey;
    }
}
