/*
 * Holds a list of text entries and a version number, parsed from the TextList and Version keys,
 * with a getter and setter for each.
 */
package com.dorvevel.networking.model.response.application;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.ApplicationTextModel;

import java.util.List;

public class GetApplicationTextResponse {
    @SerializedName("TextList")
    private List<ApplicationTextModel> textList;
    /**
     * A missing Version key leaves 0 here, the int default, which cannot be told apart from a
     * version sent as 0.
     */
    @SerializedName("Version")
    private int version;

    public List<ApplicationTextModel> getTextList() {
        return textList;
    }

    public void setTextList(List<ApplicationTextModel> textList) {
        this.textList = textList;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
