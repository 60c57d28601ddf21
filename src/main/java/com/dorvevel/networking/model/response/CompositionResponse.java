package com.dorvevel.networking.model.response;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.ResponseHeader;

import java.io.Serializable;

/**
 * Envelope of every answer: the "Header" and the "ResponseBody" of type T. The error is set by
 * the senders when the call fails; it is never read from the JSON.
 */
public class CompositionResponse<T> implements Serializable {

    @SerializedName("Header")
    private ResponseHeader header;

    @SerializedName("ResponseBody")
    private T response;

    private transient INGError error;

    public ResponseHeader getHeader() {
        return header;
    }

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public INGError getError() {
        return error;
    }

    public void setError(INGError error) {
        this.error = error;
    }
}
