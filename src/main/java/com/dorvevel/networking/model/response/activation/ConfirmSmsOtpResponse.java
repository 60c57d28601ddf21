package com.dorvevel.networking.model.response.activation;

import com.dorvevel.networking.model.mbr.ImageModel;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A model the backend exchanges under these keys.
 */
public class ConfirmSmsOtpResponse implements Serializable {

    @SerializedName("Xid")
    private String xid;

    @SerializedName("SecondName")
    private String secondName;

    @SerializedName("RestrictedPages")
    private List<String> restrictedPages;

    @SerializedName("Tckn")
    private String tckn;

    @SerializedName("AuthLevel")
    private String authLevel;

    @SerializedName("Name")
    private String name;

    @SerializedName("Surname")
    private String surname;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("ImageModel")
    private ImageModel imageModel;

    @SerializedName("MasakAuth")
    private boolean masakAuth;

    @SerializedName("UsaAuth")
    private boolean usaAuth;

    @SerializedName("CustomerType")
    private int customerType;

    @SerializedName("MainBranchCode")
    private int mainBranchCode;

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public List<String> getRestrictedPages() {
        return restrictedPages;
    }

    public void setRestrictedPages(List<String> restrictedPages) {
        this.restrictedPages = restrictedPages;
    }

    public String getTckn() {
        return tckn;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setMasakAuth(boolean masakAuth) {
        this.masakAuth = masakAuth;
    }

    public boolean isUsaAuth() {
        return usaAuth;
    }

    public void setUsaAuth(boolean usaAuth) {
        this.usaAuth = usaAuth;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public int getMainBranchCode() {
        return mainBranchCode;
    }

    public void setMainBranchCode(int mainBranchCode) {
        this.mainBranchCode = mainBranchCode;
    }
}
