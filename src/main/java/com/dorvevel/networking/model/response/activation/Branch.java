/*
 * Plain data holder for one branch record read by Gson: names, code, address parts, contact
 * numbers, type and region, coordinates, and a set of "Prp" string attributes. Each field is set
 * either by Gson through reflection or by its matching setter, and each getter returns the stored
 * value with no parsing or validation. Apart from latitude and longitude, every field is a String,
 * so numeric-looking values such as codes keep their text form.
 */
package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;

/**
 * This is a separate type from com.dorvevel.networking.model.common.Branch; the import decides
 * which one a class gets. Keys here are lowerCamelCase, unlike the PascalCase keys elsewhere. Gson
 * matches them case-sensitively, so each string must equal the server key exactly, including
 * spellings such as "branchAdress" and "phsycaldisabledPrp".
 */
public class Branch {

    /**
     * Gson leaves a String field null both when its key is missing and when the JSON value is
     * null, so callers cannot tell the two cases apart.
     */
    @SerializedName(value = "branchName")
    private String mBranchName;

    @SerializedName(value = "branchIngName")
    private String mBranchIngName;

    /**
     * Gson also writes these annotation strings when serializing, so renaming a Java field changes
     * nothing on the wire, but editing an annotation string changes both reading and writing.
     */
    @SerializedName(value = "branchShortName")
    private String mBranchShortName;

    /**
     * Gson's String adapter also accepts a JSON number, so a code sent as 42 arrives as "42",
     * while one sent as the string "0042" keeps its leading zeros.
     */
    @SerializedName(value = "branchCode")
    private String mBranchCode;

    @SerializedName(value = "branchAdress")
    private String mBranchAdress;

    /**
     * Kept as text, so a postcode that starts with zeros keeps them.
     */
    @SerializedName(value = "postCode")
    private String mPostCode;

    @SerializedName(value = "city")
    private String mCity;

    /**
     * cityCode and countyCode are strings, so a comparison with numeric codes has to parse them
     * first.
     */
    @SerializedName(value = "cityCode")
    private String mCityCode;

    @SerializedName(value = "county")
    private String mCounty;

    @SerializedName(value = "countyCode")
    private String mCountyCode;

    /**
     * Phone and fax numbers are stored exactly as received, including any spaces or plus sign.
     */
    @SerializedName(value = "phoneNumber")
    private String mPhoneNumber;

    @SerializedName(value = "faxNumber")
    private String mFaxNumber;

    @SerializedName(value = "branchEmail")
    private String mBranchEmail;

    @SerializedName(value = "branchType")
    private String mBranchType;

    @SerializedName(value = "branchRegion")
    private String mBranchRegion;

    /**
     * A missing latitude or longitude reads as 0.0, which is also a real coordinate, so 0.0 alone
     * does not show that a location was sent. Gson also accepts a quoted number such as "41.02"
     * here, but a non-numeric string makes the whole decode throw.
     */
    @SerializedName(value = "latitude")
    private double mLatitude;

    @SerializedName(value = "longitude")
    private double mLongitude;

    @SerializedName(value = "branchClass")
    private String mBranchClass;

    @SerializedName(value = "branchConcept")
    private String mBranchConcept;

    /**
     * Each "Prp" field and obcorner is a raw String with no yes/no meaning attached here, so
     * callers compare the text themselves.
     */
    @SerializedName(value = "rentalCasePrp")
    private String mRentalCasePrp;

    @SerializedName(value = "specialBankPrp")
    private String mSpecialBankPrp;

    @SerializedName(value = "branchLunchPrp")
    private String mBranchLunchPrp;

    @SerializedName(value = "obcorner")
    private String mObcorner;

    @SerializedName(value = "sightlessDisabledPrp")
    private String mSightlessDisabledPrp;

    @SerializedName(value = "phsycaldisabledPrp")
    private String mPhsycaldisabledPrp;

    @SerializedName(value = "internetPrp")
    private String mInternetPrp;


    /**
     * The getters and setters below are pass-throughs. A setter checks neither format nor length,
     * and passing null clears the field.
     */
    public String getBranchName() {
        return mBranchName;
    }

    public void setBranchName(String mBranchName) {
        this.mBranchName = mBranchName;
    }

    public String getBranchIngName() {
        return mBranchIngName;
    }

    public void setBranchIngName(String mBranchIngName) {
        this.mBranchIngName = mBranchIngName;
    }

    public String getBranchShortName() {
        return mBranchShortName;
    }

    public void setBranchShortName(String mBranchShortName) {
        this.mBranchShortName = mBranchShortName;
    }

    public String getBranchCode() {
        return mBranchCode;
    }

    public void setBranchCode(String mBranchCode) {
        this.mBranchCode = mBranchCode;
    }

    public String getBranchAdress() {
        return mBranchAdress;
    }

    public void setBranchAdress(String mBranchAdress) {
        this.mBranchAdress = mBranchAdress;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public void setPostCode(String mPostCode) {
        this.mPostCode = mPostCode;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public String getCounty() {
        return mCounty;
    }

    public void setCountry(String mCounty) {
        this.mCounty = mCounty;
    }

    public String getCountyCode() {
        return mCountyCode;
    }

    public void setCountyCode(String mCountyCode) {
        this.mCountyCode = mCountyCode;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public String getFaxNumber() {
        return mFaxNumber;
    }

    public void setFaxNumber(String mFaxNumber) {
        this.mFaxNumber = mFaxNumber;
    }

    public String getBranchEmail() {
        return mBranchEmail;
    }

    public void setBranchEmail(String mBranchEmail) {
        this.mBranchEmail = mBranchEmail;
    }

    public String getBranchType() {
        return mBranchType;
    }

    public void setBranchType(String mBranchType) {
        this.mBranchType = mBranchType;
    }

    public String getBranchRegion() {
        return mBranchRegion;
    }

    public void setBranchRegion(String mBranchRegion) {
        this.mBranchRegion = mBranchRegion;
    }

    /**
     * Latitude and longitude are primitive, so their getters return 0.0 rather than null when
     * nothing was set.
     */
    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getBranchClass() {
        return mBranchClass;
    }

    public void setBranchClass(String mBranchClass) {
        this.mBranchClass = mBranchClass;
    }

    public String getBranchConcept() {
        return mBranchConcept;
    }

    public void setBranchConcept(String mBranchConcept) {
        this.mBranchConcept = mBranchConcept;
    }

    public String getRentalCasePrp() {
        return mRentalCasePrp;
    }

    public void setRentalCasePrp(String mRentalCasePrp) {
        this.mRentalCasePrp = mRentalCasePrp;
    }

    public String getSpecialBankPrp() {
        return mSpecialBankPrp;
    }

    public void setSpecialBankPrp(String mSpecialBankPrp) {
        this.mSpecialBankPrp = mSpecialBankPrp;
    }

    public String getBranchLunchPrp() {
        return mBranchLunchPrp;
    }

    public void setBranchLunchPrp(String mBranchLunchPrp) {
        this.mBranchLunchPrp = mBranchLunchPrp;
    }

    public String getObcorner() {
        return mObcorner;
    }

    public void setObcorner(String mObcorner) {
        this.mObcorner = mObcorner;
    }

    public String getSightlessDisabledPrp() {
        return mSightlessDisabledPrp;
    }

    public void setSightlessDisabledPrp(String mSightlessDisabledPrp) {
        this.mSightlessDisabledPrp = mSightlessDisabledPrp;
    }

    public String getPhsycaldisabledPrp() {
        return mPhsycaldisabledPrp;
    }

    public void setPhsycaldisabledPrp(String mPhsycaldisabledPrp) {
        this.mPhsycaldisabledPrp = mPhsycaldisabledPrp;
    }

    public String getInternetPrp() {
        return mInternetPrp;
    }

    public void setInternetPrp(String mInternetPrp) {
        this.mInternetPrp = mInternetPrp;
    }
}
