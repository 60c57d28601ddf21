/*
 * Request body carrying a keyword and an activation flag, whose reply is read as a HibritResponse
 * around HibritUrlResponse. The class and its methods are final, so it cannot be subclassed or
 * overridden.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUrlResponse;

import java.lang.reflect.Type;

public final class HibritUrlRequest extends HibritRequest {

    @SerializedName("IsActivation")
    private boolean isActivation;

    /**
     * Starts as an empty string rather than null; setKeyword accepts null and stores it unchanged.
     */
    @SerializedName("Keyword")
    private String keyword = "";

    public final boolean isActivation() {
        return this.isActivation;
    }

    public final void setActivation(boolean isActivation) {
        this.isActivation = isActivation;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final Type getResponseType() {
        return new TypeToken<HibritResponse<HibritUrlResponse>>() {
        }.getType();
    }
}
