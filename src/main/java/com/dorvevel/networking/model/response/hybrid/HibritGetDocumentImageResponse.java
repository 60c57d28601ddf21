/*
 * Holds the DocumentImage list from TargetMediaInfo, with a setter that swaps the list reference
 * rather than copying it; null when the key is missing.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.DocumentImage;

import java.util.List;

public class HibritGetDocumentImageResponse extends HibritResponse {

    @SerializedName("TargetMediaInfo")
    private List<DocumentImage> targetMediaInfo;

    public List<DocumentImage> getTargetMediaInfo() {
        return targetMediaInfo;
    }

    public void setTargetMediaInfo(List<DocumentImage> targetMediaInfo) {
        this.targetMediaInfo = targetMediaInfo;
    }
}
