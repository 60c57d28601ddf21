/*
 * Request that reuses the five order identifiers GetNYPOrderInfoRequest copies from an
 * NYPOrderListModel and adds a corporate reject reason. Gson writes the inherited fields along
 * with the new one.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ApproveNYPOrderRequest extends GetNYPOrderInfoRequest {

    public ApproveNYPOrderRequest(NYPOrderListModel model) {
        super(model);
    }

    /**
     * Stays null unless setCorporateRejectReason is called.
     */
    @SerializedName("CorporateRejectReason")
    private String mCorporateRejectReason;

    public void setCorporateRejectReason(String corporateRejectReason) {
        mCorporateRejectReason = corporateRejectReason;
    }

    public String getCorporateRejectReason() {
        return mCorporateRejectReason;
    }

    @Override
    public Type getResponseType() {
        // Uses the raw CompositionResponse type, so no payload class is given for parsing the
        // reply.
        return new TypeToken<CompositionResponse>() {
        }.getType();
    }
}
