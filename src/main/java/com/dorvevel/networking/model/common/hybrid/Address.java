package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One object for the address
 */
public class Address implements Serializable, Comparable<Address> {

    @SerializedName("ReferenceNo")
    private long ReferenceNo;

    @SerializedName("AddressString")
    private String AddressString;

    @SerializedName("AddressType")
    private AddressType AddressType;

    @SerializedName("City")
    private City City;

    @SerializedName("Town")
    private Town Town;

    /**
     * Unlike the fields above, this field has no SerializedName. It is the text that toString
     * shows.
     */
    private String addressTitle;


    /**
     * Getter for referenceNo
     *
     * @return Returns a long.
     */
    public long getReferenceNo() {
        return ReferenceNo;
    }

    /**
     * Getter for addresString
     *
     * @return Returns a string.
     */
    public String getAddressString() {
        return AddressString;
    }

    /**
     * Getter for adreeseType
     *
     * @return Returns an AddressType.
     */
    public AddressType getAddressType() {
        return AddressType;
    }

    /**
     * Get city
     *
     * @return Returns a city object.
     */
    public City getCity() {
        return City;
    }

    /**
     * Getter for town
     *
     * @return Returns a Town.
     */
    public Town getTown() {
        return Town;
    }

    /**
     * Setter for reference no
     *
     * @param referenceNo long value for reference no
     */
    public void setReferenceNo(long referenceNo) {
        ReferenceNo = referenceNo;
    }

    /**
     * Setter for address String
     *
     * @param addressString string for the address string
     */
    public void setAddressString(String addressString) {
        AddressString = addressString;
    }

    /**
     * Setter for address type
     *
     * @param addressType AddressType value for the address type
     */
    public void setAddressType(AddressType addressType) {
        AddressType = addressType;
    }

    /**
     * Setter for city
     *
     * @param city City value for the city
     */
    public void setCity(City city) {
        City = city;
    }

    /**
     * Setter for town
     *
     * @param town value for town
     */
    public void setTown(Town town) {
        Town = town;
    }


    /**
     * Display object as string
     *
     * @return a string.
     */
    @Override
    public String toString() {
        // Shows the title rather than AddressString, and returns null until a title is set.
        return addressTitle;
    }

    /**
     * gets the address title
     *
     * @return a string.
     */
    public String getAddressTitle() {
        return this.addressTitle;
    }

    /**
     * sets the address title
     */
    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }


    /**
     * Orders ascending by reference number only. Two addresses with the same number compare as 0
     * even when other fields differ, so a sorted set or map keeps just one of them.
     */
    @Override
    public int compareTo(Address address) {
        // A null address throws NullPointerException here.
        long compareAddress = address.getReferenceNo();
        long refNumber = this.ReferenceNo;
        // Long.compare avoids subtraction, which can wrap. For example, Long.MIN_VALUE minus 1
        // becomes Long.MAX_VALUE and gives the wrong sign.
        return Long.compare(refNumber, compareAddress);
    }
}
