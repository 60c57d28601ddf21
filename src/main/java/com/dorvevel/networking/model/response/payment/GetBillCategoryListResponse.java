/*
 * Wraps the CategoryList array. The getter hands back the stored list itself, not a copy, and
 * returns null when the key is absent.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.BillCategoryModel;

import java.util.List;

public class GetBillCategoryListResponse {

    @SerializedName("CategoryList")
    private List<BillCategoryModel> categoryList;

    public List<BillCategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<BillCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }
}
