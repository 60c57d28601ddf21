package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class AccountClosingReason implements Serializable, DropSideable {

    @SerializedName("Value")
    private String value;

    @SerializedName("ClosingReasonId")
    private String closingReasonId;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getClosingReasonId() {
        return closingReasonId;
    }

    public void setClosingReasonId(String closingReasonId) {
        this.closingReasonId = closingReasonId;
    }

    /** The account closure's reason picker shows the reason's text. */
    @Override
    public String getDropSideItemText() {
        return value;
    }

    @Override
    public String getDropSideItemCodeText() {
        return closingReasonId;
    }

    @Override
    public String getSearchText() {
        return value;
    }
}
