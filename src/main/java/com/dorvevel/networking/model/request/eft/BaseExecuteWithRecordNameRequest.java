package com.dorvevel.networking.model.request.eft;

import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys: an approval execute step that may save
 * the transaction under a record name.
 */
public class BaseExecuteWithRecordNameRequest extends BaseApprovalExecuteRequest {

    @SerializedName("RecordName")
    private String recordName;

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }
}
