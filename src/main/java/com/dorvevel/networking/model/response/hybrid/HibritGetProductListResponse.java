/*
 * Holds three Product lists (selected, recommended and declined), a title, message strings and a
 * limit flag. isEndlessLoan scans all three lists for a product whose code is "TL".
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.Product;

import java.util.List;

public class HibritGetProductListResponse extends HibritResponse {

    @SerializedName("SelectedList")
    private List<Product> SelectedList;

    @SerializedName("RecommendedList")
    private List<Product> RecommendedList;

    @SerializedName("DeclinesList")
    private List<Product> DeclinesList;

    @SerializedName("HasOrangeLimit")
    private boolean mHasOrangeLimit;

    @SerializedName("Title")
    private String mTitle;

    @SerializedName("MessageList")
    private List<String> mMessageList;

    public List<Product> getSelectedList() {
        return SelectedList;
    }

    public List<Product> getRecommendedList() {
        return RecommendedList;
    }


    public List<Product> getDeclinesList() {
        return DeclinesList;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<String> getMessageList() {
        return mMessageList;
    }

    /**
     * Checks the lists in order: selected, then recommended, then declined. For example, a null
     * selected list and a recommended list holding a "TL" product return true without reading the
     * declined list.
     */
    public boolean isEndlessLoan() {
        return productHasTLCode(SelectedList) || productHasTLCode(RecommendedList) || productHasTLCode(DeclinesList);
    }

    private boolean productHasTLCode(List<Product> productList) {

        // A null list counts as no match. Elements must be non-null, because getCode is called on
        // each; a null code simply fails the equals check.
        if (productList != null) {
            for (Product product : productList
            ) {
                if ("TL".equals(product.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }


}
