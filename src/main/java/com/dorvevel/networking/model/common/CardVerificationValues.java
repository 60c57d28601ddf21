package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Two digits of the card's verification value, each with its position.
 */
public class CardVerificationValues implements Serializable {

    @SerializedName("Index1")
    private int index1;

    @SerializedName("Value1")
    private int value1;

    @SerializedName("Index2")
    private int index2;

    @SerializedName("Value2")
    private int value2;

    public int getIndex1() {
        return index1;
    }

    public void setIndex1(int index1) {
        this.index1 = index1;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getIndex2() {
        return index2;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

}
