/*
 * Holds one working type decoded from JSON by Gson, each field bound to its JSON key through
 * @SerializedName, and implements Serializable so instances can go through Java object
 * serialization.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkingType implements Serializable {
    @SerializedName("Code")
    private long Code;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Working_Status")
    private String WorkingStatus;

    /**
     * Null when the JSON has no IncomeDeclarationList key; the getter returns this same list
     * instance, so a caller that changes it changes this object.
     */
    @SerializedName("IncomeDeclarationList")
    private List<IncomeDeclaration> mIncomeDeclarationList;

    public long getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getWorkingStatus() {
        return WorkingStatus;
    }

    public void setCode(long code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setWorkingStatus(String workingStatus) {
        WorkingStatus = workingStatus;
    }

    public List<IncomeDeclaration> getIncomeDeclarationList() {
        return mIncomeDeclarationList;
    }

    /**
     * Returns only Name, so any string conversion of this object, such as text shown for it in a
     * list, is the name, and it is null when no Name was set.
     */
    @Override
    public String toString() {
        return Name;
    }
}
