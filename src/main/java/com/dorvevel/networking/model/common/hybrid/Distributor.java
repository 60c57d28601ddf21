/*
 * Distributor entry with a code, name, display title and keyword, filled by Gson from the
 * DistCode, DistName, DistNameTitle and Keyword JSON keys.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Distributor implements Serializable {

    @SerializedName("DistCode")
    private String DistCode;

    @SerializedName("DistName")
    private String DistName;

    @SerializedName("DistNameTitle")
    private String DistNameTitle;

    @SerializedName("Keyword")
    private String Keyword;

    public String getDistCode() {
        return DistCode;
    }

    public void setDistCode(String distCode) {
        DistCode = distCode;
    }

    public String getDistName() {
        return DistName;
    }

    public void setDistName(String distName) {
        DistName = distName;
    }

    public String getKeyword() {
        return Keyword;
    }

    /**
     * DistNameTitle alone has no setter, so it comes only from deserialization and stays null on
     * an instance built in code.
     */
    public String getDistNameTitle() {
        return DistNameTitle;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
