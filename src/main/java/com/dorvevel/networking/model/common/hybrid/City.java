package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * City object for Hybrid Credit
 */
public class City implements Serializable {

    /**
     * Code is a primitive, so a missing key reads as 0, and absence can't be told apart from a
     * real 0.
     */
    @SerializedName("Code")
    private long Code;

    @SerializedName("Name")
    private String Name;

    /**
     * Getter for code
     *
     * @return Returns a long
     */
    public long getCode() {
        return Code;
    }

    /**
     * Getter function
     *
     * @return Returns the name
     */
    public String getName() {
        return Name;
    }

    /**
     * Setter for code
     *
     * @param code long value for code
     */
    public void setCode(long code) {
        Code = code;
    }

    /**
     * Setter for name
     *
     * @param name string value for name
     */
    public void setName(String name) {
        Name = name;
    }


    /**
     * Display Name for the city
     *
     * @return Name as a String
     */
    @Override
    public String toString() {
        // Returns null when the response had no Name.
        return Name;
    }
}
