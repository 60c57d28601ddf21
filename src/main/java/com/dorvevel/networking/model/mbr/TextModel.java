package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One paragraph of a contract text; paragraphs sort by their order number.
 */
public class TextModel implements Serializable, Comparable<TextModel> {

    @SerializedName("Order")
    private int order;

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

    @Override
    public int compareTo(TextModel other) {
        return Integer.compare(order, other.order);
    }

}
