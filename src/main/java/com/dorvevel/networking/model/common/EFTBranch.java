package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A branch of another bank, the target of an EFT.
 */
public class EFTBranch implements Serializable, DropSideable {

    @SerializedName("Code")
    private long code;

    @SerializedName("Name")
    private String name;

    @SerializedName("Bank")
    private Bank bank;

    @SerializedName("City")
    private City city;

    @SerializedName("Bic")
    private String bic;

    @SerializedName("BranchCondition")
    private long branchCondition;

    @SerializedName("GnmdUnit")
    private String gnmdUnit;


    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public long getBranchCondition() {
        return branchCondition;
    }

    public void setBranchCondition(long branchCondition) {
        this.branchCondition = branchCondition;
    }

    public String getGnmdUnit() {
        return gnmdUnit;
    }

    public void setGnmdUnit(String gnmdUnit) {
        this.gnmdUnit = gnmdUnit;
    }

    // Shown in the EFT form's bank, city and branch pickers.
    @Override
    public String getDropSideItemText() {
        return name;
    }

    @Override
    public String getDropSideItemCodeText() {
        return String.valueOf(code);
    }

    @Override
    public String getSearchText() {
        return name;
    }
}
