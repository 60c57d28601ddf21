package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One object for the activities
 */
public class ActivityArea implements Serializable
{

    /**
     * Code is a primitive, so a response without it reads as 0.
     */
    @SerializedName("Code")
    private long Code;

    @SerializedName("Name")
    private String Name;

    /**
     * Getter for code
     *
     * @return Returns a long.
     */
    public long getCode()
    {
        return Code;
    }

    /**
     * Getter for name
     *
     * @return Returns a string.
     */
    public String getName()
    {
        return Name;
    }

    /**
     * Return the name for display purposes
     *
     * @return a string.
     */
    @Override
    public String toString()
    {
        // This is null when the response had no Name, and string concatenation then shows the text
        // "null".
        return Name;
    }
}
