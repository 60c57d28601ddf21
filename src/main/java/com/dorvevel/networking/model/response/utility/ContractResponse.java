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
    private int version;

    public TextModel[] getTextList() {
        return textList;
    }

    public void setTextList(TextModel[] textList) {
        this.textList = textList;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
