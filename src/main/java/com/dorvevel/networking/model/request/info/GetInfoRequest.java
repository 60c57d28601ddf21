/*
 * Request model carrying a single info code, which Gson writes under the JSON key InfoCode.
 * getResponseType tells the caller which generic type to parse the reply into.
 */
package com.dorvevel.networking.model.request.info;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.info.GetInfoResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Info Kod Listesi
 * Request
 */
public class GetInfoRequest extends CompositionRequest implements Serializable {

    /**
     * Info Kod Listesi
     */
    @SerializedName("InfoCode")
    private InfoCodeEnum infoCode;

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the type argument GetInfoResponse, which erasure
        // would drop from a plain class literal.
        return new TypeToken<CompositionResponse<GetInfoResponse>>() {
        }.getType();
    }

    public InfoCodeEnum getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(InfoCodeEnum infoCode) {
        this.infoCode = infoCode;
    }
}
