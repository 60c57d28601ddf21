package com.dorvevel.networking.model.response.hybrid;

import com.dorvevel.networking.model.common.hybrid.Document;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A model the backend exchanges under these keys.
 */
public class HibritGetDocumentListResponse implements Serializable {

    @SerializedName("Documents")
    private ArrayList<Document> documents;

    @SerializedName("Email")
    private String email;

    @SerializedName("ApproveButtonVisible")
    private boolean approveButtonVisible;

    @SerializedName("HasOrangeLimit")
    private boolean hasOrangeLimit;

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<Document> documents) {
        this.documents = documents;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isApproveButtonVisible() {
        return approveButtonVisible;
    }

    public void setApproveButtonVisible(boolean approveButtonVisible) {
        this.approveButtonVisible = approveButtonVisible;
    }

    public boolean isHasOrangeLimit() {
        return hasOrangeLimit;
    }

    public void setHasOrangeLimit(boolean hasOrangeLimit) {
        this.hasOrangeLimit = hasOrangeLimit;
    }
}
