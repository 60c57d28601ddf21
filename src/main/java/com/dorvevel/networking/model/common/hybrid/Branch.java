/*
 * Branch record that Gson fills from the Code, Name and City JSON fields, with setters for
 * building one in code. toString returns only Name, so a String conversion of a branch shows its
 * name, or "null" when Name was never set.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Branch implements Serializable {
    @SerializedName("Code")
    private long Code;

    @SerializedName("Name")
    private String Name;

    @SerializedName("City")
    private City city;

    public long getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public City getCity() {
        return city;
    }

    public void setCode(long code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return Name;
    }
}
