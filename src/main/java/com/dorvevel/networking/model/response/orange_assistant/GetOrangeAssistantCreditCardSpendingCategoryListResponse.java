/*
 * Binds the Categories JSON array to a list of CreditCardSpendingMapCategoryModel, the same key
 * GetOrangeAssistantCategoryListResponse uses with another element type.
 */
package com.dorvevel.networking.model.response.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CreditCardSpendingMapCategoryModel;

import java.util.List;

public class GetOrangeAssistantCreditCardSpendingCategoryListResponse {

    /**
     * Named after the element type though it holds a whole list; Gson binds by the Categories key,
     * so renaming changes no parsing.
     */
    @SerializedName("Categories")
    private List<CreditCardSpendingMapCategoryModel> creditCardSpendingMapCategoryModel;

    public List<CreditCardSpendingMapCategoryModel> getCreditCardSpendingMapCategoryModel() {
        return this.creditCardSpendingMapCategoryModel;
    }

    public void setCreditCardSpendingMapCategoryModel(
            List<CreditCardSpendingMapCategoryModel> creditCardSpendingMapCategoryModel) {
        this.creditCardSpendingMapCategoryModel = creditCardSpendingMapCategoryModel;
    }
}
