/*
 * Carries the details of one recorded transaction or payment as read by Gson. It holds the amount,
 * explanation, id, type enums, bill and mobile top-up data, source and target accounts and cards,
 * IBAN, EFT data and brokerage customer fields. Source and target accounts can each come from two
 * fields, a bare Account and an AccountListItem detail; getFromAccount and getToAccount prefer the
 * account inside the detail when it holds one. The bare target account and the favourite name have
 * no SerializedName, so under Gson's default naming they match only keys spelled exactly like the
 * field names.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.fat.MobileInfo;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyRecordCode;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;
import com.dorvevel.networking.model.mbr.BillCategory;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;
import java.util.Date;

public class TransactionDetail implements Serializable {
	@SerializedName("Explanation")
	private String explanation;
	
	@SerializedName("Amount")
	private Amount amount;
	
	@SerializedName("TransactionId")
	private long transactionId;
	
	@SerializedName("ToName")
	private String toName;
	
	/**
	 * The key "TransferRecordType" holds a TransactionType here; the RecordedTransferTypeEnum is a
	 * separate field, read from "TransferType".
	 */
	@SerializedName("TransferRecordType")
	private TransactionType transferRecordType;
	
	@SerializedName("PaymentType")
	private PaymentType paymentType;
	
	@SerializedName("Category")
	private BillCategory category;
	
	@SerializedName("SubCompanyName")
	private String subCompanyName;
	
	@SerializedName("SubCompanyUtilityId")
	private String subCompanyUtilityId;	
	
	@SerializedName("BillInfo")
	private BillInfoModel billInfo;
	
	/**
	 * Primitive boolean, so a missing key reads as false.
	 */
	@SerializedName("IsPartialPaymentAvailable")
	private boolean isPartialPaymentAvailable;
	
	@SerializedName("AdditionalInfo")
	private String additionalInfo;
	
	/**
	 * Primitive short, so a missing key reads as 0.
	 */
	@SerializedName("BeneficiaryType")
	private short beneficiaryType;
	
    @SerializedName("MobileInfo")
    private MobileInfo mobileInfo;
    
    @SerializedName("Package")
    private MobileTopUpPackage mobileTopUpPackage ;
    
    @SerializedName("CompanyRecordCode")
    private MobileTopUpCompanyRecordCode mobileTopUpCompanyRecordCode ;
    
    @SerializedName("FromAccountDetail")
    private AccountListItem fromAccountDetail;
	
    /**
     * Fallback for getFromAccount, returned only when fromAccountDetail or the account inside it
     * is null.
     */
    @SerializedName("FromAccount")
    private Account fromAccount;
    
    @SerializedName("FromCard")
    private Card fromCard;
    
	/**
	 * The JSON key "ToAccount" is bound to toAccountDetail below, not to this field. This field is
	 * a fallback that getToAccount returns only when the detail is null or holds no account.
	 */
	private Account toAccount;
    
    @SerializedName("ToAccount")
    private AccountListItem toAccountDetail;
	
	/**
	 * Gson parses "CreateDate" straight into a Date, so the result depends on the date format the
	 * Gson instance is configured with. The time deposit model instead stores its dates as strings
	 * and converts them on read through DateConverter.
	 */
	@SerializedName("CreateDate")
	private Date createDate;

	@SerializedName("TransferType")
	private RecordedTransferTypeEnum transferType;

	@SerializedName("ToCard")
	private Card toCard;

	@SerializedName("MaskedToCardNumber")
	private String maskedToCardNumber;

	@SerializedName("ToIBAN")
	private IBAN toIBAN;

	@SerializedName("ToEFTBranch")
	private EFTBranch toEFTBranch;
	
	private String favouriteName;
	
	/**
	 * The key is spelled "ToEftAccount"; the annotation, not the field name, decides the match, so
	 * renaming the field leaves parsing intact but changing the string does not.
	 */
	@SerializedName("ToEftAccount")
	private EftAccount toEFTAccount;
	
	@SerializedName("BrokerageCustomerName")
    private String brokerageCustomerName;
	
	@SerializedName("BrokerageCustomerIdentity")
    private String brokerageCustomerIdentity;

	@SerializedName("BrokerageCustomerAccount")
    private String brokerageCustomerAccount;
	
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public RecordedTransferTypeEnum getTransferType() {
		return transferType;
	}

	public void setTransferType(RecordedTransferTypeEnum recordedTransferTypeEnum) {
		this.transferType = recordedTransferTypeEnum;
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

	public EFTBranch getToEFTBranch() {
		return toEFTBranch;
	}

	public void setToEFTBranch(EFTBranch toEFTBranch) {
		this.toEFTBranch = toEFTBranch;
	}

	/**
	 * Example: if the JSON filled "ToAccount" with an item whose getAccount is non-null, that
	 * account is returned even after setToAccount was called. In that case setToAccount alone does
	 * not change the result.
	 */
	public Account getToAccount() {
		if(toAccountDetail!=null && toAccountDetail.getAccount()!=null)
			return toAccountDetail.getAccount();
		else
			return toAccount;
	}

	public void setToAccount(Account toAccount) {
		this.toAccount = toAccount;
	}

	public String getExplanation() {
		return explanation;
	}
	
	public void setExplanation(String explanation) {
		this.explanation = explanation;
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
	
	public void setBillInfo(BillInfoModel billInfo) {
		this.billInfo = billInfo;
	}
	
	public boolean isPartialPaymentAvailable() {
		return isPartialPaymentAvailable;
	}
	
	public void setIsPartialPaymentAvailable(boolean isPartialPaymentAvailable) {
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
	
	public MobileInfo getMobileInfo() {
		return mobileInfo;
	}
	
	public void setMobileInfo(MobileInfo mobileInfo) {
		this.mobileInfo = mobileInfo;
	}
	
	public MobileTopUpPackage getMobileTopUpPackage() {
		return mobileTopUpPackage;
	}
	
	public void setMobileTopUpPackage(MobileTopUpPackage mobileTopUpPackage) {
		this.mobileTopUpPackage = mobileTopUpPackage;
	}
	
	public MobileTopUpCompanyRecordCode getMobileTopUpCompanyRecordCode() {
		return mobileTopUpCompanyRecordCode;
	}
	
	public void setMobileTopUpCompanyRecordCode(MobileTopUpCompanyRecordCode mobileTopUpCompanyRecordCode) {
		this.mobileTopUpCompanyRecordCode = mobileTopUpCompanyRecordCode;
	}

	public AccountListItem getFromAccountDetail() {
		return fromAccountDetail;
	}

	public void setFromAccountDetail(AccountListItem fromAccountDetail) {
		this.fromAccountDetail = fromAccountDetail;
	}

	/**
	 * Same order of precedence as getToAccount: a non-null account inside fromAccountDetail hides
	 * the fromAccount field, so setFromAccount has no visible effect while the detail holds an
	 * account.
	 */
	public Account getFromAccount() {
		if(fromAccountDetail!=null && fromAccountDetail.getAccount()!=null)
			return fromAccountDetail.getAccount();
		else
			return fromAccount;
	}

	public void setFromAccount(Account fromAccount) {
		this.fromAccount = fromAccount;
	}

	/**
	 * fromCard has a getter but no setter, so it is filled only by deserialization.
	 */
	public Card getFromCard() {
		return fromCard;
	}

	public AccountListItem getToAccountDetail() {
		return toAccountDetail;
	}

	public void setToAccountDetail(AccountListItem toAccountDetail) {
		this.toAccountDetail = toAccountDetail;
	}

	public void setFavouriteName(String name){
		favouriteName=name;
	}
	
	public String getFavouriteName(){
		return favouriteName;
	}

	public EftAccount getToEFTAccount() {
		return toEFTAccount;
	}

	public void setToEFTAccount(EftAccount toEFTAccount) {
		this.toEFTAccount = toEFTAccount;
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

}
