/*
 * Wraps the user's email addresses read from the JSON key EmailList, null when the key is absent.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;

public class GetUserEmailListResponse {

    @SerializedName("EmailList")
    private ArrayList<Email> mEmailList;

    public ArrayList<Email> getEmailList() {
        return mEmailList;
    }

    public void setEmailList(ArrayList<Email> emailList) {
        this.mEmailList = emailList;
    }
}
