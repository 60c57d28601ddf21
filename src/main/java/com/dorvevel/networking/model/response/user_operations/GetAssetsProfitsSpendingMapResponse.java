/*
 * Wraps a list of asset and profit spending-map entries read from the JSON key AssetsProfits.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AssetsProfitsSpendingMapModel;

import java.util.List;

public class GetAssetsProfitsSpendingMapResponse{

    /**
     * The JSON key differs from the field and accessor names, so it is the annotation value, not
     * the Java name, that must match the server.
     */
    @SerializedName("AssetsProfits")
    private List<AssetsProfitsSpendingMapModel> assetsProfitsSpendingMapModelList;


    public List<AssetsProfitsSpendingMapModel> getAssetsProfitsSpendingMapModelList() {
        return assetsProfitsSpendingMapModelList;
    }

    public void setAssetsProfitsSpendingMapModelList(List<AssetsProfitsSpendingMapModel> assetsProfitsSpendingMapModelList) {
        this.assetsProfitsSpendingMapModelList = assetsProfitsSpendingMapModelList;
    }
}
