package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class AssetsProfitsSpendingMapModel implements Serializable {

    @SerializedName("ProductCount")
    private int productCount;

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("AssetsProfitsTypeEnum")
    private AssetsProfitsTypeEnum assetsProfitsTypeEnum;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProfitLossStatement")
    private ProfitLossStatementEnum profitLossStatement;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public AssetsProfitsTypeEnum getAssetsProfitsTypeEnum() {
        return assetsProfitsTypeEnum;
    }

    public void setAssetsProfitsTypeEnum(AssetsProfitsTypeEnum assetsProfitsTypeEnum) {
        this.assetsProfitsTypeEnum = assetsProfitsTypeEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProfitLossStatementEnum getProfitLossStatement() {
        return profitLossStatement;
    }

    public void setProfitLossStatement(ProfitLossStatementEnum profitLossStatement) {
        this.profitLossStatement = profitLossStatement;
    }
}
