package com.dorvevel.networking.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ATM or branch of the channel list (ChannelListListener.onChannelsLoaded); the map panel reads
 * its type ("ATM" or "BRANCH"), its id and the ATM number.
 */
public class Channel implements Serializable {

    @SerializedName("BankChannelType")
    private String bankChannelType;

    @SerializedName("ChannelId")
    private String channelId;

    @SerializedName("ATMNo")
    private String atmNo;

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
