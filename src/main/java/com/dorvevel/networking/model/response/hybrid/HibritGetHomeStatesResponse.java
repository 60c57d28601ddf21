/*
 * Adds the ResidenceType list from ResidenceTypeList; read-only, so only deserialisation sets it,
 * and it is null without the key.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.ResidenceType;

import java.util.List;

public class HibritGetHomeStatesResponse extends HibritResponse {

    @SerializedName("ResidenceTypeList")
    private List<ResidenceType> ResidenceTypeList;


    public List<ResidenceType> getResidenceTypeList() {
        return ResidenceTypeList;
    }
}
