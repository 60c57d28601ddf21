/*
 * Pairs a ResponseHeader from the Header key with the gateway message under ResponseBody; with no
 * setters, only deserialisation fills it.
 */
package com.dorvevel.networking.model.response.hce;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ResponseHeader;

public class HCEClientMessageGatewayCompositionResponse {

    @SerializedName("Header")
    private ResponseHeader header;

    /**
     * Null when ResponseBody is absent.
     */
    @SerializedName("ResponseBody")
    private HCEClientMessageGatewayResponse mHCEClientMessageGatewayResponse;

    public HCEClientMessageGatewayResponse getHCEClientMessageGatewayResponse() {
        return mHCEClientMessageGatewayResponse;
    }

    public ResponseHeader getHeader() {
        return header;
    }
}
