/*
 * Holds one bill-payment order read from JSON, with Gson mapping each capitalised key to the
 * annotated field. It has getters but no setters, so its values come from deserialization. Being
 * Serializable, it can be passed whole between components, as long as its nested objects also
 * serialize.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BillOrderDetail implements Serializable {
    @SerializedName("CompanyID")
    private int mCompanyId;

    @SerializedName("Category")
    private String mCategory;

    @SerializedName("Corporation")
    private String mCorporation;

    /**
     * Parsed by the date handling of the Gson instance in use; a missing key leaves it null.
     */
    @SerializedName("OrderEntryDate")
    private Date mOrderEntryDate;

    @SerializedName("NextPaymentDate")
    private Date mNextPaymentDate;

    /**
     * A list despite the singular name; a missing key gives null, not an empty list.
     */
    @SerializedName("SubscriberNo")
    private List<Parameter> mSubscriberNo;

    @SerializedName("Amount")
    private Amount mAmount;

    @SerializedName("Account")
    private Account mAccount;

    @SerializedName("Identification")
    private Identification mIdentification;

    /**
     * Primitive, so a missing key reads as 0 rather than null.
     */
    @SerializedName("BillType")
    private int mBillType;

    @SerializedName("MethodOfPayment")
    private String mMethodOfPayment;

    @SerializedName("FieldType")
    private String mFieldType;

    @SerializedName("Card")
    private Card mCard;

    public int getCompanyId() {
        return mCompanyId;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCorporation() {
        return mCorporation;
    }

    public Date getOrderEntryDate() {
        return mOrderEntryDate;
    }

    public Date getNextPaymentDate() {
        return mNextPaymentDate;
    }

    public List<Parameter> getSubscriberNo() {
        return mSubscriberNo;
    }

    public Amount getAmount() {
        return mAmount;
    }

    public Account getAccount() {
        return mAccount;
    }

    public Identification getIdentification() {
        return mIdentification;
    }

    public int getBillType() {
        return mBillType;
    }

    public String getMethodOfPayment() {
        return mMethodOfPayment;
    }

    public String getFieldType() {
        return mFieldType;
    }

    public Card getCard() {
        return mCard;
    }
}
