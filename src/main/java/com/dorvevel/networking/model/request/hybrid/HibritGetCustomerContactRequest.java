package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetCustomerContactResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;

import java.util.List;
import java.lang.reflect.Type;

/**
 * Asks for the customer's contact details and addresses (written from its interactor's calls).
 */
public class HibritGetCustomerContactRequest extends HibritRequest {

    @SerializedName("Token")
    private String token;

    @SerializedName("Keyword")
    private String keyword;

    @SerializedName("ProductDetails")
    private List<ProductDetail> productDetails;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setProductDetails(List<ProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritGetCustomerContactResponse>>() {
        }.getType();
    }
}
