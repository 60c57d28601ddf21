/*
 * Carries the fields of an EFT-to-account confirmation call: amount, date, explanation, source
 * account, target bank, branch and account, beneficiary identification, several yes/no flags and
 * optional brokerage customer details. Each field maps to a fixed JSON key through
 * @SerializedName, so the wire format depends on those strings and not on the Java names. Callers
 * fill it through the setters, and getResponseType tells them to read the reply as
 * CompositionResponse<ConfirmEftToAccountResponse>. The class can also go through Java
 * serialization.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.EftAccount;
import com.dorvevel.networking.model.common.FeeTransactionType;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.ConfirmMoneyTransfersWrapperRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Java serialization of an instance succeeds only if every non-null object reachable from its
 * fields is serializable too; java.util.Date is.
 */
public class ConfirmEftToAccountRequest extends ConfirmMoneyTransfersWrapperRequest implements Serializable {

    @SerializedName("Amount")
    private Amount amount;

    /**
     * The date's textual form in the JSON is decided by the Gson instance that serializes this
     * object, not by this class.
     */
    @SerializedName("Date")
    private Date date;

    @SerializedName("Explanation")
    private String explanation;

    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    /**
     * The boolean flags are primitives, so an unset flag is false and is still sent. Unset object
     * fields stay null, and Gson leaves them out under its default settings.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    @SerializedName("FeeTransactionType")
    private FeeTransactionType feeTransactionType;

    @SerializedName("Bank")
    private Bank bank;

    @SerializedName("Branch")
    private EFTBranch branch;

    @SerializedName("ToAccount")
    private EftAccount toAccount;

    @SerializedName("IsCheckedIBANDeclarationForm")
    private boolean isCheckedIBANDeclarationForm;

    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    /**
     * The three brokerage values are plain strings with no checks here; they stay null, and so out
     * of the default JSON, unless set.
     */
    @SerializedName("BrokerageCustomerName")
    private String brokerageCustomerName;

    @SerializedName("BrokerageCustomerIdentity")
    private String brokerageCustomerIdentity;

    @SerializedName("BrokerageCustomerAccount")
    private String brokerageCustomerAccount;

    /**
     * The JSON key IsBrokeragePage differs from the field name brokeragePage. Renaming the field
     * leaves the wire format alone, while editing the annotation string changes what the server
     * receives.
     */
    @SerializedName("IsBrokeragePage")
    private boolean brokeragePage;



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

    /**
     * The setter is setIsRecordedTransfer while the getter is isRecordedTransfer. Gson reads the
     * field directly, so neither method name affects the key.
     */
    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    public FeeTransactionType getFeeTransactionType() {
        return feeTransactionType;
    }

    public void setFeeTransactionType(FeeTransactionType feeTransactionType) {
        this.feeTransactionType = feeTransactionType;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public EFTBranch getBranch() {
        return branch;
    }

    public void setBranch(EFTBranch branch) {
        this.branch = branch;
    }

    public EftAccount getToAccount() {
        return toAccount;
    }

    public void setToAccount(EftAccount toAccount) {
        this.toAccount = toAccount;
    }

    public boolean isCheckedIBANDeclarationForm() {
        return isCheckedIBANDeclarationForm;
    }

    public void setIsCheckedIBANDeclarationForm(boolean checkedIBANDeclarationForm) {
        isCheckedIBANDeclarationForm = checkedIBANDeclarationForm;
    }

    /**
     * Returns CompositionResponse<ConfirmEftToAccountResponse> as a full generic type captured by
     * the anonymous TypeToken subclass, so the reply can be parsed into the nested response class
     * rather than a raw type.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmEftToAccountResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    /**
     * The setter is setFavouriteTransaction, without the Is prefix used by setIsRecordedTransfer
     * and setIsCheckedIBANDeclarationForm; the key sent is still IsFavouriteTransaction.
     */
    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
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
}
