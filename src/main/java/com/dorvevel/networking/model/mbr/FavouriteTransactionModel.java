package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class FavouriteTransactionModel implements Serializable {

    @SerializedName("FavouriteName")
    private String favouriteName;

    @SerializedName("Id")
    private Long id;

    @SerializedName("TransferType")
    private String transferType;

    public String getFavouriteName() {
        return favouriteName;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
