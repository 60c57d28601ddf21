package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritSetCustomerInfoResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.common.hybrid.CustomerInformation;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;

import java.util.List;
import java.lang.reflect.Type;

/**
 * Sends the customer information entered in the application (written from its interactor's calls).
 */
public class HibritSetCustomerInfoRequest extends HibritRequest {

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

    @SerializedName("Customer")
    private CustomerInformation customer;

    public void setCustomer(CustomerInformation customer) {
        this.customer = customer;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritSetCustomerInfoResponse>>() {
        }.getType();
    }
}
