package com.dorvevel.networking.model.response.public_application_forms;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class ExecutePublicShortFormsResponse implements Serializable {

    @SerializedName("ReferenceId")
    private String referenceId;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
