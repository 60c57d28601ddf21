/*
 * Request model for confirming a money order to an account, and the widest of these confirm
 * requests. Its destination can be given as an account, debit card, IBAN or EFT account, and it
 * also carries fee, bank, branch and brokerage details. Fields with @SerializedName go out under
 * those JSON keys. Fields without one are still serialized by Gson under their Java field names,
 * unless the Gson instance is set up to exclude them. Accessors only read or write fields, with no
 * checks, and getResponseType gives the reply type
 * CompositionResponse<ConfirmMoneyOrderToAccountResponse>.
 */
package com.dorvevel.networking.model.request.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.ConfirmMoneyTransfersWrapperRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Onaylama
 * Request
 */
public class ConfirmMoneyOrderToAccountRequest extends ConfirmMoneyTransfersWrapperRequest implements Serializable {

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("Date")
    private Date date;

    @SerializedName("EndingDate")
    private Date endingDate;

    @SerializedName("Explanation")
    private String explanation;

    /**
     * To explicitly state that the transaction is a favourite transaction
     */
    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    /**
     * Notification e-mail wanted or not
     */
    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    /**
     * Primitive flag that starts false; Gson writes it even when it is never set.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("StartingDate")
    private Date startingDate;

    /**
     * Destination when it is an internal account. toDebitCard, toIban and toEftAccount are other
     * destination fields, and nothing here stops more than one from being set.
     */
    @SerializedName("ToAccount")
    private Account toAccount;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    private Card toDebitCard;

    /**
     * Destination IBAN, sent under ToIBAN while the Java field uses the camel-case name toIban.
     */
    @SerializedName("ToIBAN")
    private IBAN toIban;

    /**
     * Separate from transferSourceTypes above: each has its own accessors, and setting one leaves
     * the other unchanged, so the two can hold different values.
     */
    private TransferSourceTypesEnum transferSourceType;

    /**
     * Transfer Destination Name
     */
    @SerializedName("ToName")
    private String toName;

    /**
     * Boxed Long, so it is null when unset and is then omitted under Gson's default settings,
     * unlike the primitive flags, which always go out.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    private Fee fee;

    private Bank bank;

    private EFTBranch eftBranch;

    /**
     * Plain label string, left null unless set and not checked for blanks.
     */
    private String recordName;

    private EftAccount toEftAccount;

    /**
     * The three brokerage fields are plain Strings set independently; nothing here ties them to
     * each other or to brokeragePage.
     */
    private String brokerageCustomerName;
    private String brokerageCustomerIdentity;
    private String brokerageCustomerAccount;

    /**
     * Primitive boolean, so it defaults to false and is serialized as brokeragePage even when
     * never set.
     */
    private boolean brokeragePage;

    /**
     * The m-prefixed field is exposed as getMarketType and setMarketType and sent under the key
     * MarketType, so only the field name carries the prefix.
     */
    @SerializedName("MarketType")
    private String mMarketType;

    /**
     * The order number stays a String and is passed through without parsing.
     */
    @SerializedName("OrderNumber")
    private String orderNumber;

    public Account getToAccount() {
        return toAccount;
    }

    public void setToAccount(Account toAccount) {
        this.toAccount = toAccount;
    }

    public boolean isNotificationEmailWanted() {
        return isNotificationEmailWanted;
    }

    public void setIsNotificationEmailWanted(boolean isNotificationEmailWanted) {
        this.isNotificationEmailWanted = isNotificationEmailWanted;
    }

    public MailAddress getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(MailAddress mailAddress) {
        this.mailAddress = mailAddress;
    }

    public Date getStartingDate() {
        return startingDate;
    }

    public void setStartingDate(Date startingDate) {
        this.startingDate = startingDate;
    }

    public Date getEndingDate() {
        return endingDate;
    }

    public void setEndingDate(Date endingDate) {
        this.endingDate = endingDate;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public TransferSourceTypesEnum getTransferSourceTypes() {
        return transferSourceTypes;
    }

    public void setTransferSourceTypes(TransferSourceTypesEnum transferSourceTypes) {
        this.transferSourceTypes = transferSourceTypes;
    }

    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    public void setIsRecordedTransfer(boolean isRecordedTransfer) {
        this.isRecordedTransfer = isRecordedTransfer;
    }

    @Override
    public Type getResponseType() {
        // The empty anonymous body makes a TypeToken subclass, which is how the full parameterized
        // reply type survives erasure.
        return new TypeToken<CompositionResponse<ConfirmMoneyOrderToAccountResponse>>() {
        }.getType();
    }

    public Card getToDebitCard() {
        return toDebitCard;
    }

    public void setToDebitCard(Card toDebitCard) {
        this.toDebitCard = toDebitCard;
    }

    public IBAN getToIban() {
        return toIban;
    }

    public void setToIban(IBAN toIban) {
        this.toIban = toIban;
    }

    /**
     * Returns the unannotated singular field, not the one sent under the TransferSourceTypes key;
     * getTransferSourceTypes returns that value.
     */
    public TransferSourceTypesEnum getTransferSourceType() {
        return transferSourceType;
    }

    public void setTransferSourceType(TransferSourceTypesEnum transferSourceType) {
        this.transferSourceType = transferSourceType;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public EFTBranch getEftBranch() {
        return eftBranch;
    }

    public void setEftBranch(EFTBranch eftBranch) {
        this.eftBranch = eftBranch;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    public void setFavouriteTransaction(boolean favouriteTransaction) {
        // Writes the field directly, since the parameter favouriteTransaction does not shadow it.
        isFavouriteTransaction = favouriteTransaction;
    }

    public EftAccount getToEftAccount() {
        return toEftAccount;
    }

    public void setToEftAccount(EftAccount toEftAccount) {
        this.toEftAccount = toEftAccount;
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

    public boolean isBrokeragePage() {
        return brokeragePage;
    }

    public void setBrokeragePage(boolean brokeragePage) {
        this.brokeragePage = brokeragePage;
    }

    public String getMarketType() {
        return mMarketType;
    }

    /**
     * The parameter reuses the field name mMarketType, so this. is required for the assignment to
     * reach the field.
     */
    public void setMarketType(String mMarketType) {
        this.mMarketType = mMarketType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
