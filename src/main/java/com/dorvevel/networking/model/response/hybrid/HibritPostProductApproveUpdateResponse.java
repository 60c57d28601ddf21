package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class HibritPostProductApproveUpdateResponse implements Serializable {

    @SerializedName("EGovernmentButtonVisible")
    private boolean eGovernmentButtonVisible;

    @SerializedName("EGovernmentMessage")
    private String eGovernmentMessage;

    @SerializedName("Message")
    private String message;

    @SerializedName("PreApproved")
    private boolean preApproved;

    public boolean isEGovernmentButtonVisible() {
        return eGovernmentButtonVisible;
    }

    public void setEGovernmentButtonVisible(boolean eGovernmentButtonVisible) {
        this.eGovernmentButtonVisible = eGovernmentButtonVisible;
    }

    public String getEGovernmentMessage() {
        return eGovernmentMessage;
    }

    public void setEGovernmentMessage(String eGovernmentMessage) {
        this.eGovernmentMessage = eGovernmentMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isPreApproved() {
        return preApproved;
    }

    public void setPreApproved(boolean preApproved) {
        this.preApproved = preApproved;
    }
}
