/*
 * Sends one fund order under the JSON key FundOrder and reports
 * CompositionResponse<CancelFundResponse> as its reply type; the order stays null until
 * setFundOrder runs.
 */
package com.dorvevel.networking.model.request.investment.fund;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.fon.FundOrderListItemModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class CancelFundRequest extends CompositionRequest {

    @SerializedName("FundOrder")
    private FundOrderListItemModel fundOrder;

    public void setFundOrder(FundOrderListItemModel fundOrder) {
        this.fundOrder = fundOrder;
    }

    @Override
    public Type getResponseType() {
        // An anonymous TypeToken subclass keeps the type argument that erasure would strip from a
        // plain class literal.
        return new TypeToken<CompositionResponse<CancelFundResponse>>(){}.getType();
    }
}
