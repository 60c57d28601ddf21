package com.dorvevel.networking.model.response.utility;

import com.dorvevel.networking.model.mbr.TextModel;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A contract's text and version.
 */
public class ContractResponse implements Serializable {

    @SerializedName("TextList")
    private TextModel[] textList;

    @SerializedName("Version")
    private String version;

    public TextModel[] getTextList() {
        return textList;
    }

    public void setTextList(TextModel[] textList) {
        this.textList = textList;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
