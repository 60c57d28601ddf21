package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An account at another bank.
 */
public class EftAccount implements Serializable {

    @SerializedName("Branch")
    private EFTBranch branch;

    @SerializedName("Number")
    private String number;

    @SerializedName("Order")
    private int order;

    @SerializedName("Type")
    private String type;

    @SerializedName("Currency")
    private Currency currency;

    @SerializedName("Category")
    private AccountCategory category;

    public EFTBranch getBranch() {
        return branch;
    }

    public void setBranch(EFTBranch branch) {
        this.branch = branch;
    }

    /**
     * The new-recipient form hands the other bank's branch over as a Branch: its fields go into
     * the account's EFT branch.
     */
    public void setBranch(Branch branch) {
        EFTBranch eftBranch = new EFTBranch();
        eftBranch.setCode(branch.getCode());
        eftBranch.setName(branch.getName());
        eftBranch.setCity(branch.getCity());
        eftBranch.setBic(branch.getBic());
        eftBranch.setBranchCondition(branch.getBranchCondition());
        eftBranch.setGnmdUnit(branch.getGnmdUnit());
        this.branch = eftBranch;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AccountCategory getCategory() {
        return category;
    }

    public void setCategory(AccountCategory category) {
        this.category = category;
    }


    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
