/*
 * Request body that identifies one order by five values copied from an NYPOrderListModel:
 * corporate code, corporate id, product id, corporate product id and order id.
 * ApproveNYPOrderRequest and GetNYPDetailRequest extend it, keep these fields and override only
 * the response type.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetNYPOrderInfoRequest extends CompositionRequest {

    @SerializedName("CorporateID")
    private int mCorporateID;

    @SerializedName("ProductID")
    private int mProductID;

    @SerializedName("CorporateProductID")
    private int mCorporateProductID;

    @SerializedName("OrderID")
    private int mOrderID;

    @SerializedName("CorporateCode")
    private String mCorporateCode;

    /**
     * Copies the values once, so later changes to the model do not reach the request. A null model
     * throws NullPointerException here.
     */
    public GetNYPOrderInfoRequest(NYPOrderListModel model) {
        mCorporateCode = model.getCorporateCode();
        mCorporateID = model.getCorporateId();
        mProductID = model.getProductID();
        mCorporateProductID = model.getCorporateProductId();
        mOrderID = model.getOrderID();
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetNYPOrderInfoResponse>>() {
        }.getType();
    }
}
