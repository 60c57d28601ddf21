/*
 * Holds one phone number in parts (country, area, number, extension), plus a type, a default flag
 * and a reference number, filled from JSON. It implements DropSideable so it can be listed and
 * searched in a drop-down. The display text joins the parts, and the search text uses the bare
 * number.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneNumber implements DropSideable, Serializable {
    @SerializedName("AreaCode")
    private String mAreaCode;
    @SerializedName("CountryCode")
    private String mCountryCode;
    @SerializedName("ExtensionNumber")
    private String mExtensionNumber;
    @SerializedName("IsDefault")
    private boolean isDefault;
    @SerializedName("Number")
    private String mNumber;
    @SerializedName("PhoneType")
    private String mPhoneType;
    @SerializedName("ReferenceNo")
    private int mReferenceNo;

    /**
     * Copies every field except mReferenceNo, which stays 0 in the copy; passing null throws
     * NullPointerException.
     */
    public PhoneNumber(PhoneNumber phoneNumber) {
        isDefault = phoneNumber.isDefault();
        mPhoneType = phoneNumber.getPhoneType();
        mNumber = phoneNumber.getNumber();
        mAreaCode = phoneNumber.getAreaCode();
        mCountryCode = phoneNumber.getCountryCode();
        mExtensionNumber = phoneNumber.getExtensionNumber();
    }

    /**
     * Gson uses this no-argument constructor when it builds instances from JSON.
     */
    public PhoneNumber() {

    }

    public String getPhoneType() {
        return mPhoneType;
    }

    public void setPhoneType(String phoneType) {
        mPhoneType = phoneType;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public String getAreaCode() {
        return mAreaCode;
    }

    public void setAreaCode(String areaCode) {
        mAreaCode = areaCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getExtensionNumber() {
        return mExtensionNumber;
    }

    public void setExtensionNumber(String extensionNumber) {
        mExtensionNumber = extensionNumber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getReferenceNo() {
        return mReferenceNo;
    }

    @Override
    public String getDropSideItemText() {
        // Joins area code, number and extension with no separators and treats null parts as empty:
        // "212", "5551234" and null give "2125551234", and all nulls give "".
        return (mAreaCode != null ? mAreaCode : "") + (mNumber != null ? mNumber : "")
                + (mExtensionNumber != null ? mExtensionNumber : "");
    }

    @Override
    public String getDropSideItemCodeText() {
        // Always null, so this item offers no code text to the drop-down.
        return null;
    }

    @Override
    public String getSearchText() {
        // Only the bare number is searched, without area code or extension, and it may be null.
        return mNumber;
    }
}
