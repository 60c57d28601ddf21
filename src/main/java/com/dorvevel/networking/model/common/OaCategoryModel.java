package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class OaCategoryModel implements Serializable {

    @SerializedName("CategoryId")
    private OaCategoryEnum categoryId;

    @SerializedName("CategoryName")
    private String categoryName;

    public OaCategoryEnum getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(OaCategoryEnum categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
