/*
 * Holds the body of a CRS update call: a reply object and a list of country models, each written
 * under its own JSON key by Gson. getResponseType tells the caller which generic response type to
 * parse the answer into.
 */
package com.dorvevel.networking.model.request.crs;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.CrsCountryModel;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.crs.UpdateCrsInfoResponse;

import java.lang.reflect.Type;
import java.util.List;

public class UpdateCrsInfoRequest extends CompositionRequest {

    @SerializedName("CrsReply")
    private CrsReply mCrsReply;

    @SerializedName("CrsCountryModelList")
    private List<CrsCountryModel> mCountryModelList;

    public CrsReply getCrsReply() {
        return mCrsReply;
    }

    public void setCrsReply(CrsReply crsReply) {
        this.mCrsReply = crsReply;
    }

    public List<CrsCountryModel> getCountryModelList() {
        return mCountryModelList;
    }

    public void setCountryModelList(List<CrsCountryModel> countryModelList) {
        this.mCountryModelList = countryModelList;
    }

    /**
     * The anonymous TypeToken subclass keeps the full parameterized type
     * CompositionResponse<UpdateCrsInfoResponse>, which erasure would otherwise reduce to the raw
     * class.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateCrsInfoResponse>>() {}.getType();
    }
}
