/*
 * Holds a decoded reply with a session token, dashboard and customer type codes, role and approval
 * data, last-login details, several boolean flags, a restricted page list, user name, main branch
 * code, an XID and a list of policy document ids. Gson fills each field by reflection. Only
 * sessionToken, authLevel, imageModel and xid also have setters, so every other value keeps what
 * decoding gave it. No getter converts or checks anything.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.ImageModel;
import com.dorvevel.networking.model.sas.ApprovalType;
import com.dorvevel.networking.model.sas.CorporateRoleTypeEnum;

import java.util.List;

public class LoginBaseResponse {

    /**
     * dashboardType and customerType are raw ints with no meaning attached here; a missing key
     * reads as 0.
     */
    @SerializedName("DashboardType")
    private int dashboardType;

    @SerializedName("HasWhatsnewAnnouncement")
    private boolean hasWhatsnewAnnouncement;

    @SerializedName("CustomerType")
    private int customerType;

    /**
     * Null when the reply omits the key; setSessionToken stores whatever it receives, including
     * null.
     */
    @SerializedName("SessionToken")
    private String sessionToken;

    @SerializedName("ImageModel")
    private ImageModel imageModel;

    @SerializedName("IsCorporateOwner")
    private boolean corporateOwner;

    /**
     * Gson decodes this with its adapter for CorporateRoleTypeEnum and leaves it null when
     * "RoleType" is absent.
     */
    @SerializedName("RoleType")
    private CorporateRoleTypeEnum mRoleTypeEnum;

    @SerializedName("AuthLevel")
    private String authLevel;

    /**
     * Kept as the raw string sent; no date parsing happens here, so a bad format shows up only
     * where a caller parses it.
     */
    @SerializedName("LastFailedLoginDate")
    private String lastFailedLoginDate;

    /**
     * Each boolean flag here is primitive, so a missing key reads as false, the same as an
     * explicit false.
     */
    @SerializedName("IsLastLoginSuccessful")
    private boolean isLastLoginSuccessful;

    @SerializedName("UsaAuth")
    private boolean usaAuth;

    @SerializedName("MasakAuth")
    private boolean masakAuth;

    @SerializedName("IsRated")
    private boolean isRated;

    /**
     * Null, not empty, when the key is missing, so a membership check must guard against null
     * first.
     */
    @SerializedName("RestrictedPages")
    private List<String> restrictedPages;

    @SerializedName("ApprovalType")
    private ApprovalType mApprovalType;

    @SerializedName("UserName")
    private String mUsername;

    /**
     * An int, so a number with a fraction or outside the int range fails the whole decode.
     */
    @SerializedName("MainBranchCode")
    private int mMainBranchCode;

    @SerializedName("XID")
    private String xid;

    @SerializedName("ShouldShowObizzPolicy")
    private boolean shouldShowObizzPolicy;

    @SerializedName("ShouldShowObizzEOrangePolicy")
    private boolean shouldShowObizzEOrangePolicy;

    /**
     * Gson ignores method names, so the getter's spelling below has no effect on decoding; only
     * this annotation string does.
     */
    @SerializedName("OBizzDocumentIdList")
    private List<String> oBizzDocumentIdList;

    public boolean isHasWhatsnewAnnouncement() {
        return hasWhatsnewAnnouncement;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public String getLastFailedLoginDate() {
        return lastFailedLoginDate;
    }

    public boolean isLastLoginSuccessful() {
        return isLastLoginSuccessful;
    }

    public int getDashboardType() {
        return dashboardType;
    }

    public int getCustomerType() {
        return customerType;
    }

    public ImageModel getImageModel() {
        return imageModel;
    }

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    public boolean isMasakAuth() {
        return masakAuth;
    }

    public boolean isCorporateOwner() {
        return corporateOwner;
    }

    public boolean isUsaAuth() {
        return usaAuth;
    }

    public boolean isRated() {
        return isRated;
    }

    public List<String> getRestrictedPages() {
        return restrictedPages;
    }

    public CorporateRoleTypeEnum getRoleTypeEnum() {
        return mRoleTypeEnum;
    }

    public ApprovalType getApprovalType() {
        return mApprovalType;
    }

    public String getUsername() {
        return mUsername;
    }

    public int getMainBranchCode() {
        return mMainBranchCode;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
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
}
