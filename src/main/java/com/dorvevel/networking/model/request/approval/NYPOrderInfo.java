/*
 * Holds the header of an order as decoded by Gson: product and corporate identity, the uploaded
 * file, status and rejection data, two flags, and record counts with amount totals split into
 * total, cancel, net and success. The class has getters only, so its values come solely from
 * decoding. Unlike the detail record, OrderDate here is decoded into a Date, so it depends on the
 * Gson date format.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NYPOrderInfo implements Serializable {
    @SerializedName("OrderID")
    private int mOrderID;
    @SerializedName("ProductID")
    private int mProductID;
    @SerializedName("ProductName")
    private String mProductName;
    @SerializedName("CorporateId")
    private int mCorporateId;
    @SerializedName("CorporateName")
    private String mCorporateName;
    @SerializedName("CorporateCode")
    private String mCorporateCode;
    @SerializedName("CorporateProductId")
    private int mCorporateProductId;
    @SerializedName("CorporateProductName")
    private String mCorporateProductName;
    @SerializedName("FileName")
    private String mFileName;
    @SerializedName("OrderDate")
    private Date mOrderDate;
    @SerializedName("UploadedBy")
    private String mUploadedBy;
    /**
     * Gson matches keys case-sensitively, so "OrderstatusId" must keep its lowercase s to be
     * filled, and the same holds for the spelling of "TotalNumberOfNetRecoords" below.
     */
    @SerializedName("OrderstatusId")
    private int mOrderstatusId;
    @SerializedName("OrderStatus")
    private String mOrderStatus;
    @SerializedName("OrderRejectReason")
    private String mOrderRejectReason;
    @SerializedName("RejectedBy")
    private String mRejectedBy;
    /**
     * Both flags read false when absent, which callers cannot tell apart from an explicit false.
     */
    @SerializedName("CheckIBANFlag")
    private boolean mCheckIBANFlag;
    @SerializedName("LimitFlag")
    private boolean mLimitFlag;
    /**
     * Counts are ints that default to 0 when missing; nothing here checks that net equals total
     * minus cancel.
     */
    @SerializedName("TotalNumberOfRecords")
    private int mTotalNumberOfRecords;
    @SerializedName("TotalNumberOfCancelRecords")
    private int mTotalNumberOfCancelRecords;
    @SerializedName("TotalNumberOfNetRecoords")
    private int mTotalNumberOfNetRecoords;
    @SerializedName("TotalNumberOfSuccessRecords")
    private int mTotalNumberOfSuccessRecords;
    @SerializedName("Product")
    private String mProduct;

    /**
     * Each total is a list of Amount rather than one value, and it is null, not empty, when its
     * key is missing.
     */
    @SerializedName("TotalAmountList")
    private List<Amount> mTotalAmountList;
    @SerializedName("CancelAmountList")
    private List<Amount> mCancelAmountList;
    @SerializedName("NetAmountList")
    private List<Amount> mNetAmountList;
    @SerializedName("SuccessAmountList")
    private List<Amount> mSuccessAmountList;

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

    public String getOrderRejectReason() {
        return mOrderRejectReason;
    }

    public String getRejectedBy() {
        return mRejectedBy;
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

    public int getTotalNumberOfCancelRecords() {
        return mTotalNumberOfCancelRecords;
    }

    public int getTotalNumberOfNetRecoords() {
        return mTotalNumberOfNetRecoords;
    }

    public int getTotalNumberOfSuccessRecords() {
        return mTotalNumberOfSuccessRecords;
    }

    /**
     * The list getters return the stored lists themselves, so a caller that edits one also changes
     * this object.
     */
    public List<Amount> getTotalAmountList() {
        return mTotalAmountList;
    }

    public List<Amount> getCancelAmountList() {
        return mCancelAmountList;
    }

    public List<Amount> getNetAmountList() {
        return mNetAmountList;
    }

    public List<Amount> getSuccessAmountList() {
        return mSuccessAmountList;
    }

    /**
     * Read-only like the others, despite its getm prefix.
     */
    public String getmProduct() {
        return mProduct;
    }
}
