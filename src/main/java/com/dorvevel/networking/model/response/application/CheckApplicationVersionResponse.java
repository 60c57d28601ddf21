/*
 * Read-only result of a version check: Gson fills the optional-update flag and the FunctionList
 * entries, typed IngFeature, and no setters exist.
 */
package com.dorvevel.networking.model.response.application;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckApplicationVersionResponse {
    @SerializedName("IsOptionalUpdate")
    private boolean mIsOptionalUpdate;
    @SerializedName("FunctionList")
    private List<IngFeature> mFeatureList;

    public boolean isOptionalUpdate() {
        return mIsOptionalUpdate;
    }

    public List<IngFeature> getFeatureList() {
        return mFeatureList;
    }
}
