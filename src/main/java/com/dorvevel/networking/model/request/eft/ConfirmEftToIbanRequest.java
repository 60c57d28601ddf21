/*
 * Carries the fields of an EFT-to-IBAN confirmation call: amount, date, explanation, source
 * account, target IBAN, beneficiary identification, a starting and ending date, an optional
 * notification mail address, brokerage customer details and an order number. Gson writes each
 * field under the key in its @SerializedName, so the JSON depends on those strings rather than the
 * Java names. Callers fill it through setters before sending, and getResponseType returns
 * CompositionResponse<ConfirmEftToIbanResponse> as the type the reply is parsed into. The class is
 * Serializable, so it can also go through Java serialization.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.ConfirmMoneyTransfersWrapperRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Every non-null object held in these fields must itself be serializable for Java serialization of
 * an instance to succeed.
 */
public class ConfirmEftToIbanRequest extends ConfirmMoneyTransfersWrapperRequest implements Serializable {
    @SerializedName("Amount")
    private Amount amount;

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

    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    @SerializedName("ToIBAN")
    private IBAN toIban;

    /**
     * StartingDate and EndingDate are set apart from Date and from each other. Nothing here checks
     * their order or requires both, and a null one is left out of the JSON under Gson's default
     * settings.
     */
    @SerializedName("StartingDate")
    private Date startingDate;

    @SerializedName("EndingDate")
    private Date endingDate;

    @SerializedName("IsNotificationEmailWanted")
    private boolean isNotificationEmailWanted;

    @SerializedName("MailAddress")
    private MailAddress mailAddress;

    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    /**
     * The field brokeragePage goes out as IsBrokeragePage; as a primitive it is false when never
     * set and is sent either way.
     */
    @SerializedName("IsBrokeragePage")
    private boolean brokeragePage;

    @SerializedName("BrokerageCustomerIdentity")
    private String brokerageCustomerIdentity;

    /**
     * The brokerage strings and the order number are plain, unchecked values that stay null, and
     * out of the default JSON, unless set.
     */
    @SerializedName("BrokerageCustomerName")
    private String brokerageCustomerName;
    @SerializedName("BrokerageCustomerAccount")
    private String brokerageCustomerAccount;

    @SerializedName("OrderNumber")
    private String orderNumber;


    /**
     * The compact one-line accessors touch only their own field. Gson reads fields directly, so
     * these methods do not shape the JSON.
     */
    public Amount getAmount() {return amount;}

    public void setAmount(Amount amount) {this.amount = amount;}

    public Date getDate() {return date;}

    public void setDate(Date date) {this.date = date;}

    public String getExplanation() {return explanation;}

    public void setExplanation(String explanation) {this.explanation = explanation;}

    public Account getFromAccount() {return fromAccount;}

    public void setFromAccount(Account fromAccount) {this.fromAccount = fromAccount;}

    public PaymentType getPaymentType() {return paymentType;}

    public void setPaymentType(PaymentType paymentType) {this.paymentType = paymentType;}

    public TransferSourceTypesEnum getTransferSourceTypes() {return transferSourceTypes;}

    public void setTransferSourceTypes(TransferSourceTypesEnum transferSourceTypes) {this.transferSourceTypes = transferSourceTypes;}

    public boolean isRecordedTransfer() {return isRecordedTransfer;}

    public void setIsRecordedTransfer(boolean recordedTransfer) {isRecordedTransfer = recordedTransfer;}

    public IBAN getToIban() {return toIban;}

    public void setToIban(IBAN toIban) {this.toIban = toIban;}

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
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

    /**
     * The notification flag and the mail address are set separately; no code here ties one to the
     * other.
     */
    public boolean isNotificationEmailWanted() {return isNotificationEmailWanted;}

    public void setIsNotificationEmailWanted(boolean notificationEmailWanted) {isNotificationEmailWanted = notificationEmailWanted;}

    public MailAddress getMailAddress() {return mailAddress;}

    public void setMailAddress(MailAddress mailAddress) {this.mailAddress = mailAddress;}

    /**
     * The anonymous TypeToken subclass records CompositionResponse<ConfirmEftToIbanResponse> with
     * its type argument, which a class literal could not carry because of erasure.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmEftToIbanResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    /**
     * The favourite flag's setter has no Is prefix, unlike setIsRecordedTransfer; the JSON key
     * stays IsFavouriteTransaction.
     */
    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }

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

    /**
     * The order number is a String, so leading zeros or non-digit characters pass through
     * unchanged.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
