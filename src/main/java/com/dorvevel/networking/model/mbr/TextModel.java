package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One paragraph of a contract text.
 */
public class TextModel implements Serializable {

    @SerializedName("Title")
    private String title;

    @SerializedName("Text")
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
