package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class LookupModel implements Serializable, DropSideable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Text")
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** A drop side (the reminder detail's timing and period) shows the value's text. */
    @Override
    public String getDropSideItemText() {
        return text;
    }

    @Override
    public String getDropSideItemCodeText() {
        return String.valueOf(id);
    }

    @Override
    public String getSearchText() {
        return text;
    }
}
