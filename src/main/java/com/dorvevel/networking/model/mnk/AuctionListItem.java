package com.dorvevel.networking.model.mnk;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;

import java.util.Date;

/**
 * Auction row filled by Gson. Unlike BillAndBondPortfiloItem, it does not implement Serializable.
 */
public class AuctionListItem {

    /**
     * The Accepted* fields sit beside Amount, InterestRate, TenderAmount and TenderNominal, but
     * each comes from its own key. None is computed from another, so any of them can differ or be
     * null independently.
     */
    @SerializedName("AcceptedAmount")
    private Amount acceptedAmount;

    /**
     * This rate, DaysToDueDate, Number and WithHolding are primitives, so they fall back to 0 or
     * false when their key is absent. A missing value then reads like a real zero.
     */
    @SerializedName("AcceptedInterestRate")
    private double acceptedInterestRate;

    @SerializedName("AcceptedNominal")
    private Amount acceptedNominal;

    @SerializedName("AcceptedTenderAmount")
    private Amount acceptedTenderAmount;

    @SerializedName("Account")
    private AccountListItem account;

    @SerializedName("Amount")
    private Amount amount;

    /**
     * Taken as sent, not recomputed from EndDateOfTerm, so the two agree only if the response
     * makes them agree.
     */
    @SerializedName("DaysToDueDate")
    private int daysToDueDate;

    /**
     * Whether this field and ValueDate parse depends on the date format set on the Gson instance
     * that reads the response.
     */
    @SerializedName("EndDateOfTerm")
    private Date endDateOfTerm;

    @SerializedName("InterestRate")
    private double interestRate;

    /**
     * With Gson's default enum handling, an unknown name leaves this null rather than Undefined.
     * The same holds for PaperType, PriceType and Status.
     */
    @SerializedName("InterestType")
    private InterestType interestType;

    /**
     * Stored as received; no format or check-digit validation is done.
     */
    @SerializedName("IsinCode")
    private String isinCode;

    @SerializedName("Number")
    private int number;

    @SerializedName("PaperType")
    private PaperType paperType;

    @SerializedName("PriceType")
    private AuctionPriceType priceType;

    @SerializedName("Status")
    private AuctionTenderStatus status;

    @SerializedName("TenderAmount")
    private Amount tenderAmount;

    @SerializedName("TenderNominal")
    private Amount tenderNominal;

    @SerializedName("ValueDate")
    private Date valueDate;

    @SerializedName("WithHolding")
    private boolean withHolding;

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return acceptedAmount
     */
    public Amount getAcceptedAmount() {
        return acceptedAmount;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param acceptedAmount
     */
    public void setAcceptedAmount(Amount acceptedAmount) {
        this.acceptedAmount = acceptedAmount;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return acceptedInterestRate
     */
    public double getAcceptedInterestRate() {
        return acceptedInterestRate;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param acceptedInterestRate
     */
    public void setAcceptedInterestRate(double acceptedInterestRate) {
        this.acceptedInterestRate = acceptedInterestRate;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return acceptedNominal
     */
    public Amount getAcceptedNominal() {
        return acceptedNominal;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param acceptedNominal
     */
    public void setAcceptedNominal(Amount acceptedNominal) {
        this.acceptedNominal = acceptedNominal;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return acceptedTenderAmount
     */
    public Amount getAcceptedTenderAmount() {
        return acceptedTenderAmount;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param acceptedTenderAmount
     */
    public void setAcceptedTenderAmount(Amount acceptedTenderAmount) {
        this.acceptedTenderAmount = acceptedTenderAmount;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return account
     */
    public AccountListItem getAccount() {
        return account;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param account
     */
    public void setAccount(AccountListItem account) {
        this.account = account;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return amount
     */
    public Amount getAmount() {
        return amount;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param amount
     */
    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return daysToDueDate
     */
    public int getDaysToDueDate() {
        return daysToDueDate;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param daysToDueDate
     */
    public void setDaysToDueDate(int daysToDueDate) {
        this.daysToDueDate = daysToDueDate;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return endDateOfTerm
     */
    public Date getEndDateOfTerm() {
        return endDateOfTerm;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param endDateOfTerm
     */
    public void setEndDateOfTerm(Date endDateOfTerm) {
        // Keeps the caller's Date instance, so mutating it afterwards changes this item.
        // setValueDate behaves the same way.
        this.endDateOfTerm = endDateOfTerm;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return interestRate
     */
    public double getInterestRate() {
        return interestRate;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param interestRate
     */
    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return interestType
     */
    public InterestType getInterestType() {
        return interestType;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param interestType
     */
    public void setInterestType(InterestType interestType) {
        this.interestType = interestType;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return isinCode
     */
    public String getIsinCode() {
        return isinCode;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param isinCode
     */
    public void setIsinCode(String isinCode) {
        this.isinCode = isinCode;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return number
     */
    public int getNumber() {
        return number;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param number
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * <p>
     *     Getter
     * </p>
     */
    public PaperType getPaperType() {
        return paperType;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param paperType
     */
    public void setPaperType(PaperType paperType) {
        this.paperType = paperType;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return priceType
     */
    public AuctionPriceType getPriceType() {
        return priceType;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param priceType
     */
    public void setPriceType(AuctionPriceType priceType) {
        this.priceType = priceType;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return status
     */
    public AuctionTenderStatus getStatus() {
        return status;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param status
     */
    public void setStatus(AuctionTenderStatus status) {
        this.status = status;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return tenderAmount
     */
    public Amount getTenderAmount() {
        return tenderAmount;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param tenderAmount
     */
    public void setTenderAmount(Amount tenderAmount) {
        this.tenderAmount = tenderAmount;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return tenderNominal
     */
    public Amount getTenderNominal() {
        return tenderNominal;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param tenderNominal
     */
    public void setTenderNominal(Amount tenderNominal) {
        this.tenderNominal = tenderNominal;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return valueDate
     */
    public Date getValueDate() {
        return valueDate;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param valueDate
     */
    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return withHolding
     */
    public boolean isWithHolding() {
        return withHolding;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param withHolding
     */
    public void setWithHolding(boolean withHolding) {
        this.withHolding = withHolding;
    }
}
