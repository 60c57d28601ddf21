/*
 * Holds the result of an account calculation: a list of detail rows plus BonusDay and MaxDay
 * values, all filled by Gson. The class extends CompositionRequest, so it also inherits that
 * type's members. Its getResponseType override supplies no Type.
 */
package com.dorvevel.networking.model.response.calculation_tools;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PublicOrangeAccountApplicationDetail;
import com.dorvevel.networking.model.request.CompositionRequest;

import java.lang.reflect.Type;
import java.util.List;

public class OrangeAccountCalculatorResponse extends CompositionRequest {

    /**
     * The JSON key keeps the Public prefix while the field drops it; Gson matches on the
     * annotation, so renaming the field is harmless but changing the string breaks mapping.
     */
    @SerializedName("PublicOrangeAccountApplicationDetailList")
    private List<PublicOrangeAccountApplicationDetail> orangeAccountApplicationDetailList;

    /**
     * Kept as a String exactly as sent; callers needing a number must parse it and handle null or
     * non-numeric text.
     */
    @SerializedName("BonusDay")
    private String BonusDay;

    @SerializedName("MaxDay")
    private String MaxDay;

    public List<PublicOrangeAccountApplicationDetail> getOrangeAccountApplicationDetailList() {
        return orangeAccountApplicationDetailList;
    }
    /**
     * Its name differs from the getter's, yet both read and write the same
     * orangeAccountApplicationDetailList field.
     */
    public void setPublicOrangeAccountApplicationDetailList(List<PublicOrangeAccountApplicationDetail> publicOrangeAccountApplicationDetailList) {
        this.orangeAccountApplicationDetailList = publicOrangeAccountApplicationDetailList;
    }

    public String getBonusDay() {
        return BonusDay;
    }

    public void setBonusDay(String bonusDay) {
        BonusDay = bonusDay;
    }

    public String getMaxDay() {
        return MaxDay;
    }

    public void setMaxDay(String maxDay) {
        MaxDay = maxDay;
    }

    /**
     * Returns null, so any caller that uses this Type to pick a parser gets no Type from this
     * class.
     */
    @Override
    public Type getResponseType() {
        return null;
    }
}
