package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One education level object
 */
public class Education implements Serializable {

    /**
     * Code is an int here, while CustomerInformation stores its education value as a long.
     */
    @SerializedName("Code")
    private int Code;

    @SerializedName("Name")
    private String Name;

    /**
     * Level is a double, so fractional values survive parsing, and 2 and 2.0 read the same.
     */
    @SerializedName("Level")
    private double Level;

    /**
     * Getter for the code object
     *
     * @return returns an int representation of the object
     */
    public int getCode() {
        return Code;
    }

    /**
     * Getter for the object name
     *
     * @return returns a string representation of the object
     */
    public String getName() {
        return Name;
    }

    /**
     * Getter for the level of the object
     *
     * @return returns a double representation of the object
     */
    public double getLevel() {
        return Level;
    }

    /**
     * Setter for code
     *
     * @param code the code for the object
     */
    public void setCode(int code) {
        Code = code;
    }

    /**
     * Setter for name
     *
     * @param name the name for the object
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * Setter for level
     *
     * @param level the level for the object
     */
    public void setLevel(double level) {
        Level = level;
    }

    /**
     * Override the String method to return the name of the object
     *
     * @return the name of the object
     */
    @Override
    public String toString() {
        // Returns null when the response had no Name.
        return Name;
    }
}
