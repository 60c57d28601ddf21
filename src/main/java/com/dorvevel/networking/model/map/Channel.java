package com.dorvevel.networking.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ATM or branch of the channel list (ChannelListListener.onChannelsLoaded); the map panel reads
 * its type ("ATM" or "BRANCH"), its id and the ATM number; the map places it by its coordinates and
 * its page shows its name and address.
 */
public class Channel implements Serializable {

    @SerializedName("BankChannelType")
    private String bankChannelType;

    @SerializedName("ChannelId")
    private String channelId;

    @SerializedName("ATMNo")
    private String atmNo;

    @SerializedName("ChannelName")
    private String name;

    @SerializedName("Address")
    private String address;

    @SerializedName("Latitude")
    private double latitude;

    @SerializedName("Longitude")
    private double longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getBankChannelType() {
        return bankChannelType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAtmNo() {
        return atmNo;
    }
}
