package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An e-mail address of the user.
 */
public class Email implements Serializable {

    @SerializedName("Email")
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Email() {
    }

    public Email(String email) {
        this.email = email;
    }
}
