package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class TrafficFineDebtDetailListItemModel implements Serializable {

    @SerializedName("IsDelayed")
    private boolean isDelayed;

    public boolean getIsDelayed() {
        return isDelayed;
    }

    public void setIsDelayed(boolean isDelayed) {
        this.isDelayed = isDelayed;
    }
}
