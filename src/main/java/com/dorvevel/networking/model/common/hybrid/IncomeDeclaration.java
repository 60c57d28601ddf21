/*
 * Holds one income declaration option read by Gson and exposes it to list-style pickers through
 * DropSideable, where both the displayed text and the searched text come from the DeclarationDesc
 * value.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.DropSideable;

import java.io.Serializable;

public class IncomeDeclaration implements DropSideable, Serializable{

    @SerializedName("Code")
    private int mCode;

    @SerializedName("IngDeclarationDesc")
    private String mIngDeclarationDesc;

    @SerializedName("DeclarationDesc")
    private String mDeclarationDesc;

    @SerializedName("DeclarationObligation")
    private String mDeclarationObligation;

    /**
     * Primitive, so a JSON object without WorkTypeCode leaves it at 0, as with mCode.
     */
    @SerializedName("WorkTypeCode")
    private int mWorkTypeCode;


    public int getCode() {
        return mCode;
    }

    public int getWorkTypeCode() {return mWorkTypeCode;}

    public String getDeclarationDesc() {
        return mDeclarationDesc;
    }

    public String getIngDeclarationDesc() {
        return mIngDeclarationDesc;
    }

    public String getDeclarationObligation() {
        return mDeclarationObligation;
    }

    @Override
    public String getDropSideItemText() {
        return mDeclarationDesc;
    }

    @Override
    public String getSearchText() {
        return mDeclarationDesc;
    }


    /**
     * Returns null, so no code text is offered alongside the description.
     */
    @Override
    public String getDropSideItemCodeText() {
        return null;
    }
}
