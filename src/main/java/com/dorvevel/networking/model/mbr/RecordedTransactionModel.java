/*
 * Holds one saved transfer or payment record as a plain data object. Gson fills it from JSON by
 * matching each @SerializedName key to its field, and the class can go through Java serialization
 * because it is Serializable. Every getter returns its field as is, and every setter overwrites it
 * with no checks, copying or links between fields, so the calls may come in any order. A key
 * missing from the JSON leaves its field at the Java default: null for object types and 0 or false
 * for primitives.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.sas.BeneficiaryStatusEnum;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization of an instance succeeds only if every non-null object it points to, such as
 * the Account, Card or BillInfoModel values, is serializable too. Otherwise writing it throws
 * NotSerializableException, so any new field type needs the same care.
 */
public class RecordedTransactionModel implements Serializable {

    /**
     * The class does no date parsing; how the CreateDate text becomes a Date is decided by the
     * Gson instance that reads the record.
     */
    @SerializedName("CreateDate")
    private Date createDate;
    /**
     * Kept apart from transferRecordType below: the two come from different JSON keys with
     * different enum types, and setting one never changes the other.
     */
    @SerializedName("TransferType")
    private RecordedTransferTypeEnum transferType;
    /**
     * Read from key FromAccount; the FromAccountListItem key fills a separate field, so a record
     * may carry either, both or neither.
     */
    @SerializedName("FromAccount")
    private Account fromAccount;
    @SerializedName("ToCard")
    private Card toCard;
    /**
     * Plain text beside the toCard object; nothing in this class derives one from the other or
     * keeps them in step.
     */
    @SerializedName("MaskedToCardNumber")
    private String maskedToCardNumber;
    @SerializedName("ToIBAN")
    private IBAN toIBAN;
    @SerializedName("ToBankCode")
    private String toBankCode;
    @SerializedName("ToBranchCode")
    private String toBranchCode;
    @SerializedName("ToAccount")
    private Account toAccount;
    /**
     * Both id and transactionId are primitive longs, so a missing key reads as 0 and cannot be
     * told apart from a real 0.
     */
    @SerializedName("Id")
    private long id;
    @SerializedName("RecordName")
    private String recordName;
    @SerializedName("Status")
    private BeneficiaryStatusEnum status;
    @SerializedName("Description")
    private String description;
    /**
     * getAmount() returns the stored object itself, so any change made through that reference
     * shows up in this record.
     */
    @SerializedName("Amount")
    private Amount amount;
    @SerializedName("TransactionId")
    private long transactionId;
    @SerializedName("ToName")
    private String toName;
    @SerializedName("TransferRecordType")
    private TransactionType transferRecordType;
    @SerializedName("PaymentType")
    private PaymentType paymentType;
    /**
     * The field name differs from its JSON key ToEFTBranch. Renaming the field is harmless, but
     * changing the annotation value stops Gson from filling it.
     */
    @SerializedName("ToEFTBranch")
    private EFTBranch eftBranch;
    @SerializedName("Category")
    private BillCategory category;
    @SerializedName("SubCompanyName")
    private String subCompanyName;
    /**
     * Held as text, while SubCompanyUtilityModel carries a key of the same name as an int, so
     * matching the two needs a conversion.
     */
    @SerializedName("SubCompanyUtilityId")
    private String subCompanyUtilityId;
    @SerializedName("BillInfo")
    private BillInfoModel billInfo;
    /**
     * Boxed Boolean, so it stays null when the key is absent. A caller that unboxes it, as in if
     * (model.getIsPartialPaymentAvailable()), throws NullPointerException in that case.
     */
    @SerializedName("IsPartialPaymentAvailable")
    private Boolean isPartialPaymentAvailable;
    @SerializedName("AdditionalInfo")
    private String additionalInfo;
    /**
     * Primitive short, read as 0 when the key is absent.
     */
    @SerializedName("BeneficiaryType")
    private short beneficiaryType;
    @SerializedName("ToEFTAccount")
    private EftAccount toEftAccount;
    /**
     * Primitive boolean under key IsBrokeragePage, so it reads false when absent, unlike the
     * nullable partial-payment flag above.
     */
    @SerializedName("IsBrokeragePage")
    private boolean brokeragePage;
    @SerializedName("BrokerageCustomerName")
    private String brokerageCustomerName;
    @SerializedName("BrokerageCustomerIdentity")
    private String brokerageCustomerIdentity;
    @SerializedName("BrokerageCustomerAccount")
    private String brokerageCustomerAccount;
    @SerializedName("FromAccountListItem")
    private AccountListItem fromAccountListItem;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public RecordedTransferTypeEnum getTransferType() {
        return transferType;
    }

    public void setTransferType(RecordedTransferTypeEnum transferType) {
        this.transferType = transferType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public Card getToCard() {
        return toCard;
    }

    public void setToCard(Card toCard) {
        this.toCard = toCard;
    }

    public String getMaskedToCardNumber() {
        return maskedToCardNumber;
    }

    public void setMaskedToCardNumber(String maskedToCardNumber) {
        this.maskedToCardNumber = maskedToCardNumber;
    }

    public IBAN getToIBAN() {
        return toIBAN;
    }

    public void setToIBAN(IBAN toIBAN) {
        this.toIBAN = toIBAN;
    }

    public String getToBankCode() {
        return toBankCode;
    }

    public void setToBankCode(String toBankCode) {
        this.toBankCode = toBankCode;
    }

    public String getToBranchCode() {
        return toBranchCode;
    }

    public void setToBranchCode(String toBranchCode) {
        this.toBranchCode = toBranchCode;
    }

    public Account getToAccount() {
        return toAccount;
    }

    public void setToAccount(Account toAccount) {
        this.toAccount = toAccount;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public BeneficiaryStatusEnum getStatus() {
        return status;
    }

    public void setStatus(BeneficiaryStatusEnum status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public TransactionType getTransferRecordType() {
        return transferRecordType;
    }

    public void setTransferRecordType(TransactionType transferRecordType) {
        this.transferRecordType = transferRecordType;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public EFTBranch getEftBranch() {
        return eftBranch;
    }

    public void setEftBranch(EFTBranch eftBranch) {
        this.eftBranch = eftBranch;
    }

    public BillCategory getCategory() {
        return category;
    }

    public void setCategory(BillCategory category) {
        this.category = category;
    }

    public String getSubCompanyName() {
        return subCompanyName;
    }

    public void setSubCompanyName(String subCompanyName) {
        this.subCompanyName = subCompanyName;
    }

    public String getSubCompanyUtilityId() {
        return subCompanyUtilityId;
    }

    public void setSubCompanyUtilityId(String subCompanyUtilityId) {
        this.subCompanyUtilityId = subCompanyUtilityId;
    }

    public BillInfoModel getBillInfo() {
        return billInfo;
    }

    /**
     * Stores the reference it is given, so later changes to that BillInfoModel are seen by this
     * record.
     */
    public void setBillInfo(BillInfoModel billInfo) {
        this.billInfo = billInfo;
    }

    public Boolean getIsPartialPaymentAvailable() {
        return isPartialPaymentAvailable;
    }

    public void setIsPartialPaymentAvailable(Boolean isPartialPaymentAvailable) {
        this.isPartialPaymentAvailable = isPartialPaymentAvailable;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public short getBeneficiaryType() {
        return beneficiaryType;
    }

    public void setBeneficiaryType(short beneficiaryType) {
        this.beneficiaryType = beneficiaryType;
    }

    public EftAccount getToEftAccount() {
        return toEftAccount;
    }

    public void setToEftAccount(EftAccount toEftAccount) {
        this.toEftAccount = toEftAccount;
    }

    /**
     * Gson binds the field through its annotation, not through this method, so renaming the getter
     * does not change the JSON key.
     */
    public boolean isBrokeragePage() {
        return brokeragePage;
    }

    public void setBrokeragePage(boolean brokeragePage) {
        this.brokeragePage = brokeragePage;
    }

    public String getBrokerageCustomerName() {
        return brokerageCustomerName;
    }

    public void setBrokerageCustomerName(String brokerageCustomerName) {
        this.brokerageCustomerName = brokerageCustomerName;
    }

    public String getBrokerageCustomerIdentity() {
        return brokerageCustomerIdentity;
    }

    public void setBrokerageCustomerIdentity(String brokerageCustomerIdentity) {
        this.brokerageCustomerIdentity = brokerageCustomerIdentity;
    }

    public String getBrokerageCustomerAccount() {
        return brokerageCustomerAccount;
    }

    public void setBrokerageCustomerAccount(String brokerageCustomerAccount) {
        this.brokerageCustomerAccount = brokerageCustomerAccount;
    }

    public AccountListItem getFromAccountListItem() {
        return fromAccountListItem;
    }

    /**
     * Replaces only the list-item form of the source account; getFromAccount() keeps returning
     * whatever Account was set or parsed before.
     */
    public void setFromAccountListItem(AccountListItem fromAccountListItem) {
        this.fromAccountListItem = fromAccountListItem;
    }
}
