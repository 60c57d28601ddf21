/*
 * Carries the body for adding an agenda item: a date, subject and message, two reminder flags and
 * an email address. SerializedName gives each field its capitalized wire key, so renaming a Java
 * field leaves the JSON unchanged. getResponseType names a reply payload that has no fields.
 */
package com.dorvevel.networking.model.request.news_feed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.news_feed.InsertAgendaItemResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class InsertAgendaItemRequest extends CompositionRequest {

    @SerializedName("TransactionDate")
    private Date transactionDate;

    @SerializedName("Message")
    private String message;

    @SerializedName("Subject")
    private String subject;

    /**
     * Primitive, so it is false when never set, while the Date and String fields stay null until
     * their setters run.
     */
    @SerializedName("EmailReminder")
    private boolean emailReminder;

    /**
     * Kept separately from emailReminder; nothing here requires an address when that flag is true.
     */
    @SerializedName("Email")
    private String email;

    @SerializedName("PushReminder")
    private boolean pushReminder;

    public Date getTransactionDate() {
        return transactionDate;
    }

    /**
     * Stores the caller's Date object itself, so changing that object later changes what is sent.
     */
    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean isEmailReminder() {
        return emailReminder;
    }

    public void setEmailReminder(boolean emailReminder) {
        this.emailReminder = emailReminder;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isPushReminder() {
        return pushReminder;
    }

    public void setPushReminder(boolean pushReminder) {
        this.pushReminder = pushReminder;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertAgendaItemResponse>>(){}.getType();
    }
}
