/*
 * Generic envelope: Gson reads Header into a ResponseHeader and ResponseBody into a field of type
 * T. Subclasses here extend the raw type, so for them getResponse returns Object.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ResponseHeader;

import java.io.Serializable;

public class HibritResponse<T> implements Serializable {

    @SerializedName("Header")
    private ResponseHeader mResponseHeader;

    @SerializedName("ResponseBody")
    private T mResponseBody;

    public ResponseHeader getResponseHeader() {
        return mResponseHeader;
    }

    public T getResponse() {
        return mResponseBody;
    }
}
