/*
 * Holds one detail line of an order as decoded from JSON by Gson: its ids, the source and
 * destination bank accounts, the transfer amount and date, status and host result, plus free-text
 * order fields. Each field is bound to a JSON key by @SerializedName, so Gson fills it by
 * reflection; the Java names can change freely, but the quoted keys cannot. The plain getters give
 * read-only access, while the getm/setm pairs are the only way to change a value after decoding.
 * Keys absent from the JSON leave ints at 0, booleans at false and references at null.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization of an instance also writes the Amount and Date fields, so a non-null Amount
 * has to be Serializable too or writing fails with NotSerializableException.
 */
public class NYPOrderDetailInfo implements Serializable {
    /**
     * Ids are plain ints, so a zero here may mean the key was missing rather than a real id of 0.
     */
    @SerializedName("OrderDetailID")
    private int mOrderDetailID;
    @SerializedName("OrderID")
    private int mOrderID;
    @SerializedName("ProductID")
    private int mProductID;
    /**
     * Kept as raw text; TransactionDetailString further down is a separate key, and neither value
     * is derived from the other here.
     */
    @SerializedName("TransactionDetail")
    private String mTransactionDetail;

    /**
     * StatusId and StatusName arrive as separate keys, and nothing here checks that they agree.
     */
    @SerializedName("StatusId")
    private int mStatusId;
    @SerializedName("StatusName")
    private String mStatusName;
    @SerializedName("RejectFlag")
    private boolean mRejectFlag;
    @SerializedName("HostDescription")
    private String mHostDescription;
    /**
     * HostStatus is an int code next to the HostDescription text; both are taken straight from the
     * JSON with no mapping between them.
     */
    @SerializedName("HostStatus")
    private int mHostStatus;

    @SerializedName("SourceBankCode")
    private String mSourceBankCode;
    @SerializedName("SourceBranchCode")
    private String mSourceBranchCode;
    @SerializedName("SourceBankName")
    private String mSourceBankName;
    @SerializedName("SourceBranchName")
    private String mSourceBranchName;
    @SerializedName("SourceAccountNo")
    private String mSourceAccountNo;
    @SerializedName("SourceIBAN")
    private String mSourceIBAN;

    @SerializedName("DestinationBankCode")
    private String mDestinationBankCode;
    @SerializedName("DestinationBranchCode")
    private String mDestinationBranchCode;
    @SerializedName("DestinationBankName")
    private String mDestinationBankName;
    @SerializedName("DestinationBranchName")
    private String mDestinationBranchName;
    @SerializedName("DestinationAccountNo")
    private String mDestinationAccountNo;
    @SerializedName("DestinationTitle")
    private String mDestinationTitle;

    /**
     * Null when the key is missing, so callers of getTransferAmount must handle a null Amount.
     */
    @SerializedName("TransferAmount")
    private Amount mTransferAmount;
    /**
     * This is the only date here decoded into a Date, so its parsing depends on the date format
     * configured on the Gson instance, and text that does not match makes decoding fail.
     */
    @SerializedName("TransferDate")
    private Date mTransferDate;

    /**
     * These dates stay as the server's strings with no parsing or checking, so any formatting is
     * up to the caller.
     */
    @SerializedName("OrderDate")
    private String mOrderDate;
    @SerializedName("ValorDate")
    private String mValorDate;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("SwiftDescription")
    private String mSwiftDescription;

    @SerializedName("TransactionDetailString")
    private String mTransactionDetailString;
    @SerializedName("OrderNo")
    private String mOrderNo;
    @SerializedName("PaymentDate")
    private String mPaymentDate;
    @SerializedName("DebtorAddress")
    private String mDebtorAddress;
    @SerializedName("DestinationAddress")
    private String mDestinationAddress;
    @SerializedName("ExpenseType")
    private String mExpenseType;
    @SerializedName("Expense")
    private String mExpense;
    @SerializedName("Product")
    private String mProduct;
    @SerializedName("IslNo")
    private String mIslNo;
    /**
     * RejectNYDetailRequest sends keys with these same names (OrderUniqueId, FirmCode, FileNo).
     */
    @SerializedName("OrderUniqueId")
    private String mOrderUniqueId;
    @SerializedName("FileNo")
    private String mFileNo;
    @SerializedName("BankDescription")
    private String mBankDescription;
    @SerializedName("FirmCode")
    private String mFirmCode;

    /**
     * Read-only accessors: these fields have no setters, so they keep the decoded values.
     */
    public int getOrderDetailID() {
        return mOrderDetailID;
    }

    public int getOrderID() {
        return mOrderID;
    }

    public int getProductID() {
        return mProductID;
    }

    public String getSourceBankCode() {
        return mSourceBankCode;
    }

    public String getSourceBranchCode() {
        return mSourceBranchCode;
    }

    public String getSourceBankName() {
        return mSourceBankName;
    }

    public String getSourceBranchName() {
        return mSourceBranchName;
    }

    public String getSourceAccountNo() {
        return mSourceAccountNo;
    }

    public String getSourceIBAN() {
        return mSourceIBAN;
    }

    public String getDestinationBankCode() {
        return mDestinationBankCode;
    }

    public String getDestinationBranchCode() {
        return mDestinationBranchCode;
    }

    public String getDestinationBankName() {
        return mDestinationBankName;
    }

    public String getDestinationBranchName() {
        return mDestinationBranchName;
    }

    public String getDestinationAccountNo() {
        return mDestinationAccountNo;
    }

    public String getDestinationTitle() {
        return mDestinationTitle;
    }

    public Amount getTransferAmount() {
        return mTransferAmount;
    }

    public Date getTransferDate() {
        return mTransferDate;
    }

    public int getStatusId() {
        return mStatusId;
    }

    public String getStatusName() {
        return mStatusName;
    }

    public String getHostDescription() {
        return mHostDescription;
    }

    public int getHostStatus() {
        return mHostStatus;
    }

    public boolean isRejectFlag() {
        return mRejectFlag;
    }

    /**
     * The getm/setm pairs change only this in-memory copy; nothing here sends a change back.
     */
    public String getmOrderDate() {
        return mOrderDate;
    }

    public void setmOrderDate(String mOrderDate) {
        this.mOrderDate = mOrderDate;
    }

    public String getmValorDate() {
        return mValorDate;
    }

    public void setmValorDate(String mValorDate) {
        this.mValorDate = mValorDate;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmSwiftDescription() {
        return mSwiftDescription;
    }

    public void setmSwiftDescription(String mSwiftDescription) {
        this.mSwiftDescription = mSwiftDescription;
    }

    public String getmDebtorAddress() {
        return mDebtorAddress;
    }

    public void setmDebtorAddress(String mDebtorAddress) {
        this.mDebtorAddress = mDebtorAddress;
    }

    public String getmExpense() {
        return mExpense;
    }

    public void setmExpense(String mExpense) {
        this.mExpense = mExpense;
    }

    public String getmExpenseType() {
        return mExpenseType;
    }

    public void setmExpenseType(String mExpenseType) {
        this.mExpenseType = mExpenseType;
    }

    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public String getmTransactionDetail() {
        return mTransactionDetail;
    }

    public void setmTransactionDetail(String mTransactionDetail) {
        this.mTransactionDetail = mTransactionDetail;
    }

    public String getmIslNo() {
        return mIslNo;
    }

    public void setmIslNo(String mIslNo) {
        this.mIslNo = mIslNo;
    }

    public String getmFileNo() {
        return mFileNo;
    }

    public void setmFileNo(String mFileNo) {
        this.mFileNo = mFileNo;
    }

    public String getmDestinationAddress() {
        return mDestinationAddress;
    }

    public void setmDestinationAddress(String mDestinationAddress) {
        this.mDestinationAddress = mDestinationAddress;
    }

    public String getmBankDescription() {
        return mBankDescription;
    }

    public void setmBankDescription(String mBankDescription) {
        this.mBankDescription = mBankDescription;
    }

    public String getmFirmCode() {
        return mFirmCode;
    }

    public void setmFirmCode(String mFirmCode) {
        this.mFirmCode = mFirmCode;
    }

    /**
     * Read-only like the plain getters; none of these three fields has a setter.
     */
    public String getmOrderUniqueId() {
        return mOrderUniqueId;
    }

    public String getmProduct() {
        return mProduct;
    }

    public String getmTransactionDetailString() {
        return mTransactionDetailString;
    }
}
