package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A branch of the bank.
 */
public class Branch implements Serializable {

    @SerializedName("Code")
    private long code;

    @SerializedName("Name")
    private String name;

    @SerializedName("City")
    private City city;

    @SerializedName("BranchCondition")
    private long branchCondition;

    @SerializedName("Bic")
    private String bic;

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

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public long getBranchCondition() {
        return branchCondition;
    }

    public void setBranchCondition(long branchCondition) {
        this.branchCondition = branchCondition;
    }

    public String getFormattedName() {
        return code + " - " + name;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getGnmdUnit() {
        return gnmdUnit;
    }

    public void setGnmdUnit(String gnmdUnit) {
        this.gnmdUnit = gnmdUnit;
    }

}
