/*
 * Describes a fund account whose kind comes from its FundAccountEnum type. It holds the linked
 * account and IBAN, share counts, available, blocked and total amounts, a sale order count,
 * package identifiers and name, and the list of funds it contains. Gson fills it from JSON, and
 * the class adds no logic beyond accessors.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.IBAN;

import java.util.List;

public class BaseFundAccumulatingAndPackageItem {
    @SerializedName("Account")
    private Account account;
    /**
     * availableAmount, blockedAmount and totalAmount are independent Amount objects; nothing here
     * checks any sum between them.
     */
    @SerializedName("AvailableAmount")
    private Amount availableAmount;
    /**
     * Share counts are int, so a missing key gives 0. No relation between availableShares and
     * currentShares is enforced here.
     */
    @SerializedName("AvailableShares")
    private int availableShares;
    @SerializedName("BlockedAmount")
    private Amount blockedAmount;
    @SerializedName("CurrentShares")
    private int currentShares;
    /**
     * Gson resolves this by constant name by default, so the JSON must carry Undefined,
     * FundAccumulating or FundPackage as text. The int codes 0, 2 and 3 are not what it reads, and
     * an unmatched name leaves the field null.
     */
    @SerializedName("FundAccountType")
    private FundAccountEnum fundAccountType;
    /**
     * Each entry gives a fund's name, number and percentage; the list is null when the key is
     * absent.
     */
    @SerializedName("FundList")
    private List<BankFundTypeListItem> fundList;
    @SerializedName("IBAN")
    private IBAN iban;
    @SerializedName("NumberOfSaleOrders")
    private int numberOfSaleOrders;
    /**
     * The JSON key is spelled PackageDefinationID, and the getter and setter follow that spelling.
     * The annotation must keep this exact text for the value to bind.
     */
    @SerializedName("PackageDefinationID")
    private long packageDefinationID;
    @SerializedName("PackageID")
    private long packageID;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("TotalAmount")
    private Amount totalAmount;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Amount getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(Amount availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getAvailableShares() {
        return availableShares;
    }

    public void setAvailableShares(int availableShares) {
        this.availableShares = availableShares;
    }

    public Amount getBlockedAmount() {
        return blockedAmount;
    }

    public void setBlockedAmount(Amount blockedAmount) {
        this.blockedAmount = blockedAmount;
    }

    public int getCurrentShares() {
        return currentShares;
    }

    public void setCurrentShares(int currentShares) {
        this.currentShares = currentShares;
    }

    public FundAccountEnum getFundAccountType() {
        return fundAccountType;
    }

    public void setFundAccountType(FundAccountEnum fundAccountType) {
        this.fundAccountType = fundAccountType;
    }

    public List<BankFundTypeListItem> getFundList() {
        return fundList;
    }

    public void setFundList(List<BankFundTypeListItem> fundList) {
        this.fundList = fundList;
    }

    public IBAN getIban() {
        return iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    public int getNumberOfSaleOrders() {
        return numberOfSaleOrders;
    }

    public void setNumberOfSaleOrders(int numberOfSaleOrders) {
        this.numberOfSaleOrders = numberOfSaleOrders;
    }

    public long getPackageDefinationID() {
        return packageDefinationID;
    }

    public void setPackageDefinationID(long packageDefinationID) {
        this.packageDefinationID = packageDefinationID;
    }

    public long getPackageID() {
        return packageID;
    }

    public void setPackageID(long packageID) {
        this.packageID = packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }
}
