/*
 * Carries a response body: a map of parameter texts plus the language and version strings that
 * come with it.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ListParametricTextCompositionResponseBody {

    /**
     * The JSON value under ParamTextList is read as an object mapping string keys to string
     * values. The getter returns this same map, not a copy, so a caller's edits change it here.
     */
    @SerializedName("ParamTextList")
    private HashMap<String, String> paramTextMap;

    @SerializedName("ReturnLanguage")
    private String returnLanguage;

    @SerializedName("Version")
    private String version;

    public HashMap<String, String> getParamTextMap() {
        return paramTextMap;
    }

    public void setParamTextMap(HashMap<String, String> paramTextMap) {
        this.paramTextMap = paramTextMap;
    }

    public String getReturnLanguage() {
        return returnLanguage;
    }

    public void setReturnLanguage(String returnLanguage) {
        this.returnLanguage = returnLanguage;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
