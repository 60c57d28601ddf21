/*
 * Holds one transaction of a reminder as read from JSON through Gson, with each @SerializedName
 * key mapped to an m-prefixed field. Deserialization fills the fields, and only some of them have
 * getters. Callers can change the transaction date, the push flag and the reminder transaction id
 * afterwards. A transient isChecked flag holds a local selection state that stays out of the JSON
 * mapping.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ReminderTransaction implements Serializable {
    @SerializedName("BillCompanyName")
    private String mBillCompanyName;
    /**
     * Company numbers are ints here, but Reminder stores the same keys as longs. Values beyond the
     * int range do not fit in these fields.
     */
    @SerializedName("BillCompanyNo")
    private int mBillCompanyNo;
    @SerializedName("BillSubCompanyNo")
    private int mBillSubCompanyNo;
    @SerializedName("BillSubscriberNo")
    private List<Parameter> mBillSubscriberNo;
    @SerializedName("BillType")
    private int mBillType;
    @SerializedName("EmailNotification")
    private boolean mEmailNotification;
    @SerializedName("FromAccount")
    private EftAccount mFromAccount;
    @SerializedName("FromCard")
    private Card mFromCard;
    @SerializedName("FromIBAN")
    private IBAN mFromIBAN;
    @SerializedName("PaidAmount")
    private Amount mPaidAmount;
    @SerializedName("PushNotification")
    private boolean mPushNotification;
    @SerializedName("ReminderID")
    private int mReminderId;
    @SerializedName("ReminderNote")
    private String mReminderNote;
    /**
     * ReminderPeriod and TimingOption are read as strings here, while Reminder reads the same keys
     * as ints.
     */
    @SerializedName("ReminderPeriod")
    private String mReminderPeriod;
    @SerializedName("ReminderTxnID")
    private int mReminderTxnID;
    @SerializedName("SmsNotification")
    private boolean mSmsNotification;
    @SerializedName("TimingOption")
    private String mTimingOption;
    @SerializedName("ToAccount")
    private EftAccount mToAccount;
    @SerializedName("ToCard")
    private Card mToCard;
    @SerializedName("ToIBAN")
    private IBAN mToIBAN;
    @SerializedName("TotalAmount")
    private Amount mTotalAmount;
    @SerializedName("TransactionAmount")
    private Amount mTransactionAmout;
    @SerializedName("TransactionDate")
    private Date mTransactionDate;
    @SerializedName("TransactionStatus")
    private ReminderTransactionStatus mTransactionStatus;
    @SerializedName("TransactionType")
    private ReminderTransactionType mTransactionType;

    /**
     * transient keeps this flag out of Java serialization and out of Gson's default JSON mapping.
     * After deserialization it is false, so any selection has to be set again with setChecked.
     */
    private transient boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getReminderNote() {
        return mReminderNote;
    }

    public boolean isPushNotification() {
        return mPushNotification;
    }

    public Amount getTotalAmount() {
        return mTotalAmount;
    }

    public ReminderTransactionStatus getTransactionStatus() {
        return mTransactionStatus;
    }

    public ReminderTransactionType getTransactionType() {
        return mTransactionType;
    }

    public Date getTransactionDate() {
        return mTransactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.mTransactionDate = transactionDate;
    }

    public void setPushNotification(boolean pushNotification) {
        this.mPushNotification = pushNotification;
    }

    public int getReminderTxnID() {
        return mReminderTxnID;
    }

    public void setReminderTxnID(int reminderTxnID) {
        this.mReminderTxnID = reminderTxnID;
    }
}
