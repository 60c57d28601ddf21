/*
 * Holds a Gson-parsed response whose JSON key WalletImage fills one string field, read and
 * replaced through a getter and setter.
 */
package com.dorvevel.networking.model.response.utility;

import com.google.gson.annotations.SerializedName;

public class GetWalletImageResponse {
    @SerializedName("WalletImage")
    private String walletImage;

    public String getWalletImage() {
        return walletImage;
    }

    public void setWalletImage(String walletImage) {
        this.walletImage = walletImage;
    }
}
