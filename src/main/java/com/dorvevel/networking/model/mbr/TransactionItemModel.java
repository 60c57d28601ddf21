/*
 * Holds one transaction record that Gson reads from, or writes to, JSON. Each field is bound by
 * @SerializedName to a PascalCase key, and the getters and setters only read and assign those
 * fields, with no checks or conversions. Gson sets the fields directly by reflection, so the
 * accessors serve the rest of the program, not parsing. A key missing from the JSON leaves its
 * field at the Java default: null for objects and strings, 0 for numbers, false for the flag. Type
 * and status are kept as plain ints rather than enum constants, so any code the JSON carries loads
 * unchanged.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Receipt;

import java.util.Date;

/**
 * No constructor is declared, so Gson uses the implicit no-arg one and every field starts at its
 * default until set.
 */
public class TransactionItemModel {

    @SerializedName("EncrActivationId")
    private String encrActivationId;

    /**
     * Read through isOrderedTrx() and written through setIsOrderedTrx(); a missing key leaves it
     * false.
     */
    @SerializedName("IsOrderedTrx")
    private boolean isOrderedTrx;

    /**
     * Both order dates stay null when the key is absent; the Gson instance decides how their
     * strings become Date values, not this class.
     */
    @SerializedName("OrderEndDate")
    private Date orderEndDate;

    /**
     * Primitive long, so an absent key and a real order number of 0 both read back as 0.
     */
    @SerializedName("OrderNumber")
    private long orderNumber;

    @SerializedName("OrderStartDate")
    private Date orderStartDate;

    @SerializedName("Receipt")
    private Receipt receipt;

    /**
     * Receiver account, card and IBAN are independent fields; nothing in this class requires
     * exactly one of them to be set, and any unused one stays null.
     */
    @SerializedName("ReceiverAccount")
    private Account receiverAccount;

    @SerializedName("ReceiverCard")
    private Card receiverCard;

    @SerializedName("ReceiverIban")
    private IBAN receiverIban;

    @SerializedName("ReceiverName")
    private String receiverName;

    @SerializedName("ReceiverSurname")
    private String receiverSurname;

    /**
     * The receiving and sending amounts are stored separately; this class does not compare them or
     * derive one from the other.
     */
    @SerializedName("ReceivingAmount")
    private Amount receivingAmount;

    @SerializedName("RegistrationNo")
    private int registrationNo;

    @SerializedName("SenderAccount")
    private Account senderAccount;

    @SerializedName("SenderCard")
    private Card senderCard;

    @SerializedName("SendingAmount")
    private Amount sendingAmount;

    @SerializedName("TransactionDate")
    private Date transactionDate;

    @SerializedName("TransactionExplanation")
    private String transactionExplanation;

    @SerializedName("TransactionGroup")
    private int transactionGroup;

    /**
     * Declared among the other fields, with its accessors just after it; Gson binds by the
     * SerializedName key, so where the field sits makes no difference to parsing.
     */
    @SerializedName("TransactionId")
    private long transactionId;

    /**
     * Raw status code; TransactionStatusEnum pairs its five constants with codes 0 to 4, but
     * nothing here converts or validates the number.
     */
    @SerializedName("TransactionStatus")
    private int transactionStatus;

    public long getTransactionId(){
        return this.transactionId;
    }

    public void setTransactionId(long value){
        transactionId = value;
    }

    /**
     * Raw numeric type code of the kind TransactionType.getTransactionName() returns;
     * TransactionType.fromKey(String.valueOf(getTransactionType())) turns it into a constant, or
     * into null when no constant has that code.
     */
    @SerializedName("TransactionType")
    private int transactionType;

    @SerializedName("UserId")
    private String userId;

    public String getEncrActivationId() {
        return encrActivationId;
    }

    public void setEncrActivationId(String encrActivationId) {
        this.encrActivationId = encrActivationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public Amount getSendingAmount() {
        return sendingAmount;

    }

    public void setSendingAmount(Amount sendingAmount) {
        this.sendingAmount = sendingAmount;
    }

    public Account getSenderAccount() {
        return senderAccount;
    }

    public void setSenderAccount(Account senderAccount) {
        this.senderAccount = senderAccount;
    }

    public Card getSenderCard() {
        return senderCard;
    }

    public void setSenderCard(Card senderCard) {
        this.senderCard = senderCard;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionExplanation() {
        return transactionExplanation;
    }

    public void setTransactionExplanation(String transactionExplanation) {
        this.transactionExplanation = transactionExplanation;
    }

    public Account getReceiverAccount() {
        return receiverAccount;
    }

    public void setReceiverAccount(Account receiverAccount) {
        this.receiverAccount = receiverAccount;
    }

    public Card getReceiverCard() {
        return receiverCard;
    }

    public void setReceiverCard(Card receiverCard) {
        this.receiverCard = receiverCard;
    }

    public IBAN getReceiverIban() {
        return receiverIban;
    }

    public void setReceiverIban(IBAN receiverIban) {
        this.receiverIban = receiverIban;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverSurname() {
        return receiverSurname;
    }

    public void setReceiverSurname(String receiverSurname) {
        this.receiverSurname = receiverSurname;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public int getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(int registrationNo) {
        this.registrationNo = registrationNo;
    }

    public boolean isOrderedTrx() {
        return isOrderedTrx;
    }

    public void setIsOrderedTrx(boolean orderedTrx) {
        isOrderedTrx = orderedTrx;
    }

    public Date getOrderStartDate() {
        return orderStartDate;
    }

    public void setOrderStartDate(Date orderStartDate) {
        this.orderStartDate = orderStartDate;
    }

    public Date getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(Date orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(int transactionStatus) {

        this.transactionStatus = transactionStatus;
    }

    public Amount getReceivingAmount() {
        return receivingAmount;
    }

    public void setReceivingAmount(Amount receivingAmount) {
        this.receivingAmount = receivingAmount;
    }

    public int getTransactionGroup() {
        return transactionGroup;
    }

    public void setTransactionGroup(int transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

}
