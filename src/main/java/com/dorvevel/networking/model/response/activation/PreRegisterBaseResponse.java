/*
 * Gson target for a pre-registration reply: each field is filled from the JSON key named in its
 * @SerializedName, and the Tckn and User subclasses add nothing to it. From outside, only the
 * activation id and key, the session token and the two login date strings have setters; every
 * other field is set only by deserialization. Keys missing from the JSON leave object fields null
 * and boolean fields false.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.sas.ApprovalType;
import com.dorvevel.networking.model.sas.CorporateRoleTypeEnum;

import java.util.List;

public class PreRegisterBaseResponse {
    @SerializedName("ActivationId")
    private String activationId;
    @SerializedName("ActivationKey")
    private String activationKey;
    @SerializedName("SessionToken")
    private String sessionToken;
    /**
     * The JSON key, not the field name, controls the mapping, so renaming this field does not
     * change which value it receives.
     */
    @SerializedName("IsLastLoginSuccessful")
    private boolean isLastLoginSuccessful;
    @SerializedName("IsCorporateOwner")
    private boolean corporateOwner;
    /**
     * Both login dates stay as raw strings with no parsing here, so callers must handle the
     * server's format and a possible null.
     */
    @SerializedName("LastSuccessLoginDate")
    private String lastSuccessLoginDate;
    @SerializedName("LastFailedLoginDate")
    private String lastFailedLoginDate;
    /**
     * This field and the role type below have getters but no setters, so only the parsed JSON sets
     * them.
     */
    @SerializedName("ApprovalType")
    private ApprovalType mApprovalType;
    @SerializedName("RoleType")
    private CorporateRoleTypeEnum mRoleTypeEnum;
    @SerializedName("ShouldShowObizzPolicy")
    private boolean shouldShowObizzPolicy;
    @SerializedName("ShouldShowObizzEOrangePolicy")
    private boolean shouldShowObizzEOrangePolicy;
    /**
     * This list is null, not empty, when the key is missing, and its getter returns this same
     * list, so changes a caller makes show up in this object.
     */
    @SerializedName("OBizzDocumentIdList")
    private List<String> oBizzDocumentIdList;

    /**
     * Read through isHasWhatsnewAnnouncement; it has no setter, so only the parsed JSON sets it.
     */
    @SerializedName("HasWhatsnewAnnouncement")
    private boolean hasWhatsnewAnnouncement;


    // Getters
    public String getActivationId() {
        return activationId;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isLastLoginSuccessful() {
        return isLastLoginSuccessful;
    }

    public boolean isCorporateOwner() {
        return corporateOwner;
    }

    public String getLastSuccessLoginDate() {
        return lastSuccessLoginDate;
    }

    public String getLastFailedLoginDate() {
        return lastFailedLoginDate;
    }

    public CorporateRoleTypeEnum getRoleTypeEnum() {
        return mRoleTypeEnum;
    }

    // Setters
    public void setActivationId(String value) {
        activationId = value;
    }

    public void setActivationKey(String value) {
        activationKey = value;
    }

    public void setSessionToken(String value) {
        sessionToken = value;
    }

    public void setLastFailedLoginDate(String value) {
        lastFailedLoginDate = value;
    }

    public void setLastSuccessLoginDate(String value) {
        lastSuccessLoginDate = value;
    }

    public ApprovalType getApprovalType() {
        return mApprovalType;
    }

    public boolean getShouldShowObizzPolicy() {
        return shouldShowObizzPolicy;
    }

    public boolean getShouldShowObizzEOrangePolicy() {
        return shouldShowObizzEOrangePolicy;
    }

    public List<String> getoBizzDocumentIdList() {
        return oBizzDocumentIdList;
    }

    public boolean isHasWhatsnewAnnouncement() {
        return hasWhatsnewAnnouncement;
    }
}
