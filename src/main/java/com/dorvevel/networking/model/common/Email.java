package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An e-mail address of the user.
 */
public class Email implements DropSideable, Serializable {

    @SerializedName("Email")
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @SerializedName("ReferenceNo")
    private int referenceNo;

    public int getReferenceNo() {
        return referenceNo;
    }

    /** The address is what the investment account form's e-mail picker shows and searches. */
    @Override
    public String getDropSideItemText() {
        return email;
    }

    @Override
    public String getDropSideItemCodeText() {
        return null;
    }

    @Override
    public String getSearchText() {
        return email;
    }

    public Email() {
    }

    public Email(String email) {
        this.email = email;
    }
}
