/*
 * Holds one payment reminder, either read from JSON through Gson (each @SerializedName key maps to
 * a field) or created in code with the fluent Builder. A Reminder gets its data in three ways:
 * Gson fills fields after the no-argument constructor runs, Builder.build passes every collected
 * value to the 33-argument constructor, or callers use the setters. Only Gson writes the bill
 * identification and the ordered flag. The status is written by Gson or by setReminderStatus. So a
 * Reminder made by either constructor starts with these three at null, null and false. Because the
 * class is Serializable, every field type must also be serializable for Java serialization of a
 * Reminder to succeed.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Reminder implements Serializable {
    /**
     * These strings are not tied to ReminderStatusEnum. The mReminderStatus field holds an enum
     * constant, not one of these strings.
     */
    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_PASSIVE = "passive";

    /**
     * Set from the ReminderStatus JSON key or by setReminderStatus. Neither constructor assigns
     * it. Gson's default enum handling matches the JSON value against constant names such as
     * Active, not against the numeric codes.
     */
    @SerializedName("ReminderStatus")
    private ReminderStatusEnum mReminderStatus;

    /**
     * The Builder and the full constructor fill this from their billOrderInfoModel argument, which
     * is the last constructor parameter.
     */
    @SerializedName("BillOrderInfo")
    private BillOrderInfoModel mBillOrderInfoModel;

    /**
     * Only deserialization writes this field; the class offers just a getter. A Reminder made
     * through the Builder therefore returns null from getBillIdentification.
     */
    @SerializedName("BillIdentification")
    private Identification mBillIdentification;

    /**
     * Only the IsOrdered key fills this. A Reminder created in code reports false from
     * isOrdered().
     */
    @SerializedName("IsOrdered")
    private boolean isOrdered;

    /**
     * Lifecycle states of a reminder. Each carries a numeric code from 1 to 5 in declaration
     * order, so Active is 1 and Renewed is 5.
     */
    public enum ReminderStatusEnum {
        Active(1),
        Completed(2),
        CanceledByUser(3),
        CanceledBySystem(4),
        Renewed(5);

        /**
         * The field is package-private and the enum has no getter for it, so only code in this
         * package can read the numeric code.
         */
        int status;

        ReminderStatusEnum(int status) {
            this.status = status;
        }
    }

    /**
     * Gives an empty Reminder, for example for Gson before it assigns fields from JSON. Every
     * field starts at null, 0 or false until set.
     */
    public Reminder() {

    }

    /**
     * Collects values through chained setters, each of which returns this, and hands them to the
     * full constructor in build(). Any field never set keeps its Java default: 0 for ids, codes
     * and numbers, false for flags, null for objects. The Builder has no setter for status, bill
     * identification or the ordered flag.
     */
    public static class Builder {
        private int id;
        private int transactionId;
        private boolean smsNotificationEnabled;
        private boolean emailNotificationEnabled;
        private boolean pushNotificationEnabled;
        private ReminderTransactionType transactionType;
        private Amount transactionAmount;
        private Date transactionDate;
        private Date lastPaymentDate;
        private int timing;
        private String timingDescription;
        private int period;
        private String periodDescription;
        private String note;
        private EftAccount fromAccount;
        private Card fromCard;
        private IBAN fromIBAN;
        private EftAccount toAccount;
        private Card toCard;
        private IBAN toIBAN;
        private int billType;
        private String billTypeDescription;
        private String billCompanyName;
        private long billCompanyNo;
        private long billSubCompanyNo;
        /**
         * This becomes Reminder.billSubscriptionNo, the field behind the BillSubscriberNo JSON
         * key. The list reference is passed on as it is.
         */
        private List<Parameter> billSubscriberNo;
        private String billSubscriberNoText;
        /**
         * Passed to the constructor as its last argument, where it becomes mBillOrderInfoModel.
         */
        private BillOrderInfoModel billOrderInfoModel;

        private Amount totalAmount;
        private Amount paidAmount;
        private ReminderTransactionStatus transactionStatus;
        private String reminderDescription;
        private boolean isPartialPaymentAvailable;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }


        public Builder setTransactionId(int transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setBillOrderInfoModel(BillOrderInfoModel billOrderInfoModel) {
            this.billOrderInfoModel = billOrderInfoModel;
            return this;
        }

        public Builder setSmsNotificationEnabled(boolean smsNotificationEnabled) {
            this.smsNotificationEnabled = smsNotificationEnabled;
            return this;
        }

        public Builder setEmailNotificationEnabled(boolean emailNotificationEnabled) {
            this.emailNotificationEnabled = emailNotificationEnabled;
            return this;
        }

        public Builder setPushNotificationEnabled(boolean pushNotificationEnabled) {
            this.pushNotificationEnabled = pushNotificationEnabled;
            return this;
        }

        public Builder setTransactionType(ReminderTransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder setTransactionAmount(Amount transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder setTransactionDate(Date transactionDate) {
            this.transactionDate = transactionDate;
            return this;
        }

        /**
         * Stores lastPaymentDate, which build passes as the ninth constructor argument. Call it by
         * this exact name; the Reminder setter for the same value is setLastPaymentDate.
         */
        public Builder setLatPaymentDate(Date lastPaymentDate) {
            this.lastPaymentDate = lastPaymentDate;
            return this;
        }

        public Builder setTiming(int timing) {
            this.timing = timing;
            return this;
        }

        public Builder setTimingDescription(String timingDescription) {
            this.timingDescription = timingDescription;
            return this;
        }

        public Builder setPeriod(int period) {
            this.period = period;
            return this;
        }

        public Builder setPeriodDescription(String periodDescription) {
            this.periodDescription = periodDescription;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setFromAccount(EftAccount fromAccount) {
            this.fromAccount = fromAccount;
            return this;
        }

        public Builder setFromCard(Card fromCard) {
            this.fromCard = fromCard;
            return this;
        }

        public Builder setFromIBAN(IBAN fromIBAN) {
            this.fromIBAN = fromIBAN;
            return this;
        }

        public Builder setToAccount(EftAccount toAccount) {
            this.toAccount = toAccount;
            return this;
        }

        public Builder setToCard(Card toCard) {
            this.toCard = toCard;
            return this;
        }

        public Builder setToIBAN(IBAN toIBAN) {
            this.toIBAN = toIBAN;
            return this;
        }

        public Builder setBillType(int billType) {
            this.billType = billType;
            return this;
        }

        public Builder setBillTypeDescription(String billTypeDescription) {
            this.billTypeDescription = billTypeDescription;
            return this;
        }
        public Builder setBillCompanyName(String billCompanyName) {
            this.billCompanyName = billCompanyName;
            return this;
        }

        public Builder setBillCompanyNo(long billCompanyNo) {
            this.billCompanyNo = billCompanyNo;
            return this;
        }

        public Builder setBillSubCompanyNo(long billSubCompanyNo) {
            this.billSubCompanyNo = billSubCompanyNo;
            return this;
        }

        public Builder setBillSubscriberNo(List<Parameter> billSubscriberNo) {
            this.billSubscriberNo = billSubscriberNo;
            return this;
        }

        public Builder setBillSubscriberNoText(String billSubscriberNoText) {
            this.billSubscriberNoText = billSubscriberNoText;
            return this;
        }

        public Builder setTotalAmount(Amount totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder setPaidAmount(Amount paidAmount) {
            this.paidAmount = paidAmount;
            return this;
        }

        public Builder setTransactionStatus(ReminderTransactionStatus transactionStatus) {
            this.transactionStatus = transactionStatus;
            return this;
        }

        public Builder setReminderDescription(String reminderDescription) {
            this.reminderDescription = reminderDescription;
            return this;
        }

        public Builder setIsPartialPaymentAvailable(boolean isPartialPaymentAvailable) {
            this.isPartialPaymentAvailable = isPartialPaymentAvailable;
            return this;
        }

        /**
         * Each call creates a new Reminder from the current builder values, so one builder can
         * produce several reminders. Mutable objects such as the dates and the subscriber list are
         * shared by reference between the builder and every Reminder built from it. Arguments are
         * positional and several neighbours share a type. Swapping fromAccount and toAccount, or
         * timingDescription and periodDescription, still compiles but stores values in the wrong
         * fields. Keep this list in the constructor's parameter order.
         */
        public Reminder build() {
            return new Reminder(id, transactionId, smsNotificationEnabled, emailNotificationEnabled, pushNotificationEnabled, transactionType,
                    transactionAmount, transactionDate, lastPaymentDate, timing, timingDescription, period, periodDescription, note, fromAccount, fromCard, fromIBAN, toAccount, toCard, toIBAN,
                    billType, billTypeDescription, billCompanyName, billCompanyNo, billSubCompanyNo, billSubscriberNo, billSubscriberNoText, totalAmount, paidAmount, transactionStatus, reminderDescription,
                    isPartialPaymentAvailable, billOrderInfoModel);
        }
    }

    /**
     * Read from the ReminderID and ReminderTxnID keys. A reminder built without setId or
     * setTransactionId reports 0 for that value.
     */
    @SerializedName("ReminderID")
    private int id;

    @SerializedName("ReminderTxnID")
    private int transactionId;

    @SerializedName("SmsNotification")
    private boolean smsNotificationEnabled;

    @SerializedName("EmailNotification")
    private boolean emailNotificationEnabled;

    @SerializedName("PushNotification")
    private boolean pushNotificationEnabled;

    /**
     * The kind of payment the reminder is for. ReminderTransactionType.getText turns it into
     * display text from a lookup list.
     */
    @SerializedName("TransactionType")
    private ReminderTransactionType transactionType;

    @SerializedName("TransactionAmount")
    private Amount transactionAmount;

    @SerializedName("TransactionDate")
    private Date transactionDate;

    @SerializedName("LastPaymentDate")
    private Date lastPaymentDate;

    /**
     * Timing and period are kept as raw ints beside description strings that come separately.
     * Nothing in this class converts between a number and its description.
     */
    @SerializedName("TimingOption")
    private int timing;

    @SerializedName("TimingOptionDescription")
    private String timingDescription;

    @SerializedName("ReminderPeriod")
    private int period;

    @SerializedName("ReminderPeriodDescription")
    private String periodDescription;

    @SerializedName("ReminderNote")
    private String note;

    /**
     * The source and the target each have three references (account, card, IBAN). The class does
     * not check which of them are set or how they combine.
     */
    @SerializedName("FromAccount")
    private EftAccount fromAccount;

    @SerializedName("FromCard")
    private Card fromCard;

    @SerializedName("FromIBAN")
    private IBAN fromIBAN;

    @SerializedName("ToAccount")
    private EftAccount toAccount;

    @SerializedName("ToCard")
    private Card toCard;

    @SerializedName("ToIBAN")
    private IBAN toIBAN;

    @SerializedName("BillType")
    private int billType;

    @SerializedName("BillTypeDescription")
    private String billTypeDescription;

    @SerializedName("BillCompanyName")
    private String billCompanyName;

    /**
     * Company numbers are longs here, so JSON values beyond the int range still fit.
     */
    @SerializedName("BillCompanyNo")
    private long billCompanyNo;

    @SerializedName("BillSubCompanyNo")
    private long billSubCompanyNo;

    /**
     * The BillSubscriberNo JSON key is stored here and reached through getBillSubscriptionNo and
     * setBillSubscriptionNo. The Builder calls the same value billSubscriberNo.
     */
    @SerializedName("BillSubscriberNo")
    private List<Parameter> billSubscriptionNo;

    @SerializedName("BillSubscriberNoText")
    private String billSubscriberNoText;

    /**
     * The total, paid and transaction amounts are stored separately. No relation between them is
     * computed or checked here.
     */
    @SerializedName("TotalAmount")
    private Amount totalAmount;

    @SerializedName("PaidAmount")
    private Amount paidAmount;

    @SerializedName("TransactionStatus")
    private ReminderTransactionStatus transactionStatus;

    @SerializedName("ReminderDescription")
    private String mReminderDescription;

    @SerializedName("IsPartialPaymentAvailable")
    private boolean isPartialPaymentAvailable;

    /**
     * These setters change a reminder after construction. They cover most fields, but nothing here
     * writes billIdentification or isOrdered.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setBillOrderInfoModel(BillOrderInfoModel billOrderInfoModel) {
        this.mBillOrderInfoModel = billOrderInfoModel;
    }

    public void setSmsNotificationEnabled(boolean smsNotificationEnabled) {
        this.smsNotificationEnabled = smsNotificationEnabled;
    }

    public void setEmailNotificationEnabled(boolean emailNotificationEnabled) {
        this.emailNotificationEnabled = emailNotificationEnabled;
    }

    public void setTransactionType(ReminderTransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionAmount(Amount transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public void setFromAccount(EftAccount fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFromCard(Card fromCard) {
        this.fromCard = fromCard;
    }

    public void setFromIBAN(IBAN fromIBAN) {
        this.fromIBAN = fromIBAN;
    }

    public void setToAccount(EftAccount toAccount) {
        this.toAccount = toAccount;
    }

    public void setToCard(Card toCard) {
        this.toCard = toCard;
    }

    public void setToIBAN(IBAN toIBAN) {
        this.toIBAN = toIBAN;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setBillCompanyName(String billCompanyName) {
        this.billCompanyName = billCompanyName;
    }

    public void setBillCompanyNo(long billCompanyNo) {
        this.billCompanyNo = billCompanyNo;
    }

    public void setBillSubCompanyNo(long billSubCompanyNo) {
        this.billSubCompanyNo = billSubCompanyNo;
    }

    public void setBillSubscriptionNo(List<Parameter> billSubscriptionNo) {
        this.billSubscriptionNo = billSubscriptionNo;
    }

    public void setBillSubscriberNoText(String billSubscriberNoText) {
        this.billSubscriberNoText = billSubscriberNoText;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPaidAmount(Amount paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setTransactionStatus(ReminderTransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setPartialPaymentAvailable(boolean partialPaymentAvailable) {
        isPartialPaymentAvailable = partialPaymentAvailable;
    }

    /**
     * Apart from deserialization, this is the only way the reminder status gets a value.
     */
    public void setReminderStatus(ReminderStatusEnum mReminderStatus) {
        this.mReminderStatus = mReminderStatus;
    }

    public boolean isOrdered() {
        return isOrdered;
    }

    /**
     * Assigns each argument to its matching field: billSubscriptionNo goes to the field of that
     * name and reminderDescription goes to mReminderDescription. mReminderStatus,
     * mBillIdentification and isOrdered are not assigned, so they stay null, null and false.
     */
    public Reminder(int id, int transactionId, boolean smsNotificationEnabled, boolean emailNotificationEnabled, boolean pushNotificationEnabled,
                    ReminderTransactionType transactionType, Amount transactionAmount, Date transactionDate, Date lastPaymentDate, int timing, String timingDescription, int period,
                    String periodDescription, String note, EftAccount fromAccount, Card fromCard, IBAN fromIBAN, EftAccount toAccount, Card toCard, IBAN toIBAN,
                    int billType, String billTypeDescription, String billCompanyName, long billCompanyNo, long billSubCompanyNo, List<Parameter> billSubscriptionNo, String billSubscriberNoText,
                    Amount totalAmount, Amount paidAmount, ReminderTransactionStatus transactionStatus, String reminderDescription, boolean isPartialPaymentAvailable, BillOrderInfoModel mBillOrderInfoModel) {
        this.id = id;
        this.transactionId = transactionId;
        this.smsNotificationEnabled = smsNotificationEnabled;
        this.emailNotificationEnabled = emailNotificationEnabled;
        this.pushNotificationEnabled = pushNotificationEnabled;
        this.transactionType = transactionType;
        this.transactionAmount = transactionAmount;
        this.transactionDate = transactionDate;
        this.lastPaymentDate = lastPaymentDate;
        this.timing = timing;
        this.timingDescription = timingDescription;
        this.period = period;
        this.periodDescription = periodDescription;
        this.note = note;
        this.fromAccount = fromAccount;
        this.fromCard = fromCard;
        this.fromIBAN = fromIBAN;
        this.toAccount = toAccount;
        this.toCard = toCard;
        this.toIBAN = toIBAN;
        this.billType = billType;
        this.billTypeDescription = billTypeDescription;
        this.billCompanyName = billCompanyName;
        this.billCompanyNo = billCompanyNo;
        this.billSubCompanyNo = billSubCompanyNo;
        this.billSubscriptionNo = billSubscriptionNo;
        this.billSubscriberNoText = billSubscriberNoText;
        this.totalAmount = totalAmount;
        this.paidAmount = paidAmount;
        this.transactionStatus = transactionStatus;
        this.mReminderDescription = reminderDescription;
        this.isPartialPaymentAvailable = isPartialPaymentAvailable;
        this.mBillOrderInfoModel = mBillOrderInfoModel;
    }

    public int getId() {
        return id;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public BillOrderInfoModel getBillOrderInfoModel() {
        return mBillOrderInfoModel;
    }

    public boolean isSmsNotificationEnabled() {
        return smsNotificationEnabled;
    }

    public boolean isEmailNotificationEnabled() {
        return emailNotificationEnabled;
    }

    public boolean isPushNotificationEnabled() {
        return pushNotificationEnabled;
    }

    /**
     * Writes the flag read by isPushNotificationEnabled. The Builder fills the same flag through
     * setPushNotificationEnabled.
     */
    public void setPushNotificationEnabled(boolean pushNotificationEnabled) {
        this.pushNotificationEnabled = pushNotificationEnabled;
    }

    public ReminderTransactionType getTransactionType() {
        return transactionType;
    }

    public Amount getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * The Date getters return the stored Date object itself. Calling setTime on the result also
     * changes this reminder's date.
     */
    public Date getTransactionDate() {
        return transactionDate;
    }

    public Date getLastPaymentDate() {
        return lastPaymentDate;
    }

    public int getTiming() {
        return timing;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    public String getTimingDescription() {
        return timingDescription;
    }

    public void setTimingDescription(String timingDescription) {
        this.timingDescription = timingDescription;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getPeriodDescription() {
        return periodDescription;
    }

    public void setPeriodDescription(String periodDescription) {
        this.periodDescription = periodDescription;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public EftAccount getFromAccount() {
        return fromAccount;
    }

    public Card getFromCard() {
        return fromCard;
    }

    public IBAN getFromIBAN() {
        return fromIBAN;
    }

    public EftAccount getToAccount() {
        return toAccount;
    }

    public Card getToCard() {
        return toCard;
    }

    public IBAN getToIBAN() {
        return toIBAN;
    }

    public int getBillType() {
        return billType;
    }

    public String getBillTypeDescription() {
        return billTypeDescription;
    }

    public void setBillTypeDescription(String billTypeDescription) {
        this.billTypeDescription = billTypeDescription;
    }

    public String getBillCompanyName() {
        return billCompanyName;
    }

    public long getBillCompanyNo() {
        return billCompanyNo;
    }

    public long getBillSubCompanyNo() {
        return billSubCompanyNo;
    }

    /**
     * Returns the stored list itself, so adding or removing Parameter entries through it changes
     * this reminder.
     */
    public List<Parameter> getBillSubscriptionNo() {
        return billSubscriptionNo;
    }

    public String getBillSubscriberNoText() {
        return billSubscriberNoText;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public Amount getPaidAmount() {
        return paidAmount;
    }

    public ReminderTransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public String getReminderDescription() {
        return mReminderDescription;
    }

    public void setReminderDescription(String mReminderDescription) {
        this.mReminderDescription = mReminderDescription;
    }

    public boolean isPartialPaymentAvailable() {
        return isPartialPaymentAvailable;
    }

    /**
     * Null for a reminder made by either constructor until setReminderStatus or Gson assigns it.
     */
    public ReminderStatusEnum getReminderStatus() {
        return mReminderStatus;
    }

    public Identification getBillIdentification() {
        return mBillIdentification;
    }
}
