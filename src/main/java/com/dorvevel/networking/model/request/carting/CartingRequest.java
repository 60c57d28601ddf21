/*
 * Holds the contact details and issue text for a carting request as plain fields with setters and
 * getters, and reports the generic type its reply should be parsed into. Each field is written
 * under the JSON key in its SerializedName annotation, so renaming a Java field does not change
 * the body that is sent.
 */
package com.dorvevel.networking.model.request.carting;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.carting.CartingResponse;

import java.lang.reflect.Type;

public class CartingRequest extends CompositionRequest {

    /**
     * These key strings are case-sensitive; changing one changes the JSON sent, not the Java API.
     */
    @SerializedName("Name")
    private String name;

    @SerializedName("Surname")
    private String surname;

    @SerializedName("IdentificationId")
    private String identificationId;

    @SerializedName("Email")
    private String email;

    @SerializedName("MobilePhone")
    private String mobilePhone;

    @SerializedName("IssueDescription")
    private String issueDescription;

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setIdentificationId(String identificationId) {
        this.identificationId = identificationId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getIdentificationId() {
        return identificationId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    @Override
    public Type getResponseType() {
        // The empty braces create an anonymous TypeToken subclass, which keeps the full
        // CompositionResponse<CartingResponse> type past erasure; a plain class literal would drop
        // the CartingResponse argument.
        return new TypeToken<CompositionResponse<CartingResponse>>() {
        }.getType();
    }
}
