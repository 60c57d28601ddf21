/*
 * Represents one order entry read from JSON. It holds order and product ids and names, corporate
 * details, the uploaded file name and uploader, an order date and status, two flags, a record
 * count and a list of total amounts. Gson creates an instance through the public no-argument
 * constructor, then sets each field from its @SerializedName key. Most fields have only getters.
 * Four ids and the corporate code also have setters, so code can build or adjust an instance by
 * hand.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NYPOrderListModel implements Serializable {

    public NYPOrderListModel() {
    }

    @SerializedName("CheckIBANFlag")
    private boolean mCheckIBANFlag;

    @SerializedName("CorporateCode")
    private String mCorporateCode;

    @SerializedName("CorporateId")
    private int mCorporateId;

    @SerializedName("CorporateName")
    private String mCorporateName;

    @SerializedName("CorporateProductId")
    private int mCorporateProductId;

    @SerializedName("CorporateProductName")
    private String mCorporateProductName;

    @SerializedName("FileName")
    private String mFileName;

    @SerializedName("IsActive")
    private boolean mIsActive;

    @SerializedName("LimitFlag")
    private boolean mLimitFlag;

    @SerializedName("OrderDate")
    private Date mOrderDate;

    @SerializedName("OrderID")
    private int mOrderID;

    @SerializedName("OrderStatus")
    private String mOrderStatus;

    /**
     * The key OrderstatusId has a lower-case s, and Gson matches keys case-sensitively. A payload
     * sending OrderStatusId would leave this field at 0. OrderStatus, the text form, is filled
     * separately.
     */
    @SerializedName("OrderstatusId")
    private int mOrderstatusId;

    /**
     * Product, ProductName and CorporateProductName are three separate strings; getmProduct
     * returns the first.
     */
    @SerializedName("Product")
    private String mProduct;

    @SerializedName("ProductID")
    private int mProductID;

    @SerializedName("ProductName")
    private String mProductName;

    /**
     * The getter returns the stored list itself, not a copy, and the list is null when the key is
     * absent.
     */
    @SerializedName("TotalAmountList")
    private List<Amount> mTotalAmountList;

    /**
     * TotalNumberOfRecords is read from JSON as given; nothing here counts the list to produce it.
     */
    @SerializedName("TotalNumberOfRecords")
    private int mTotalNumberOfRecords;

    @SerializedName("UploadedBy")
    private String mUploadedBy;

    public int getOrderID() {
        return mOrderID;
    }

    public int getProductID() {
        return mProductID;
    }

    public String getProductName() {
        return mProductName;
    }

    public int getCorporateId() {
        return mCorporateId;
    }

    public String getCorporateName() {
        return mCorporateName;
    }

    public String getCorporateCode() {
        return mCorporateCode;
    }

    public int getCorporateProductId() {
        return mCorporateProductId;
    }

    public String getCorporateProductName() {
        return mCorporateProductName;
    }

    public String getFileName() {
        return mFileName;
    }

    public Date getOrderDate() {
        return mOrderDate;
    }

    public String getUploadedBy() {
        return mUploadedBy;
    }

    public int getOrderstatusId() {
        return mOrderstatusId;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public String getmProduct() {
        return mProduct;
    }

    public boolean isCheckIBANFlag() {
        return mCheckIBANFlag;
    }

    public boolean isLimitFlag() {
        return mLimitFlag;
    }

    public int getTotalNumberOfRecords() {
        return mTotalNumberOfRecords;
    }

    public List<Amount> getTotalAmountList() {
        return mTotalAmountList;
    }

    public void setCorporateCode(String corporateCode) {
        mCorporateCode = corporateCode;
    }

    public void setCorporateId(int corporateId) {
        mCorporateId = corporateId;
    }

    public void setCorporateProductId(int corporateProductId) {
        mCorporateProductId = corporateProductId;
    }

    public void setProductID(int productID) {
        mProductID = productID;
    }

    public void setOrderID(int orderId) {
        mOrderID = orderId;
    }

    public boolean isActive() {
        return mIsActive;
    }
}
