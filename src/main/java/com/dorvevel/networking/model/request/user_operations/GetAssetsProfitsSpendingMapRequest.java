/*
 * Asks for a spending map filtered by an assets-profits type and a date range, both serialized by
 * Gson under their annotated keys. The reply type is fixed to CompositionResponse wrapping
 * GetAssetsProfitsSpendingMapResponse, whatever the field values are.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AssetsProfitsTypeEnum;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetAssetsProfitsSpendingMapResponse;

import java.lang.reflect.Type;

public class GetAssetsProfitsSpendingMapRequest extends CompositionRequest {
    /**
     * Gson writes this field under the exact key AssetsProfitsTypeEnum, so renaming the Java field
     * does not change the wire format.
     */
    @SerializedName("AssetsProfitsTypeEnum")
    private AssetsProfitsTypeEnum assetsProfitsTypeEnum;

    /**
     * Uses the same DateRange key and type as GetAccountStatementSpendingMapRequest.
     */
    @SerializedName("DateRange")
    private DateRange dateRange;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetAssetsProfitsSpendingMapResponse>>() {
        }.getType();
    }

    public AssetsProfitsTypeEnum getAssetsProfitsTypeEnum() {
        return assetsProfitsTypeEnum;
    }

    public void setAssetsProfitsTypeEnum(AssetsProfitsTypeEnum assetsProfitsTypeEnum) {
        this.assetsProfitsTypeEnum = assetsProfitsTypeEnum;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }
}
