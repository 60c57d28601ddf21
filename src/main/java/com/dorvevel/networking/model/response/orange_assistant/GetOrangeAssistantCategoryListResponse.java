/*
 * Wraps the Categories JSON array as a List of OaCategoryModel; the getter returns the held list
 * itself, which is null when the key is missing.
 */
package com.dorvevel.networking.model.response.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.OaCategoryModel;

import java.util.List;

public class GetOrangeAssistantCategoryListResponse {

    @SerializedName("Categories")
    private List<OaCategoryModel> categories;

    public List<OaCategoryModel> getCategories() {
        return categories;
    }

    public void setCategories(
            List<OaCategoryModel> categories) {
        this.categories = categories;
    }
}
