/*
 * Sends a list of Email objects under EmailList. It declares CompositionResponse of
 * UpdateUserEmailListResponse as its reply type.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateUserEmailListResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UpdateUserEmailListRequest extends CompositionRequest {

    @SerializedName("EmailList")
    private ArrayList<Email> mEmails;

    /**
     * Returns the stored list itself, and the setter stores the caller's list without copying.
     * Changes made through either reference show up in what is serialized.
     */
    public ArrayList<Email> getEmails() {
        return mEmails;
    }

    public void setEmails(ArrayList<Email> mEmails) {
        this.mEmails = mEmails;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateUserEmailListResponse>>() {
        }.getType();
    }
}
