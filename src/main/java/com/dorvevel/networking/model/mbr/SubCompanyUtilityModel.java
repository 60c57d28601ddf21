/*
 * Groups the input fields of one utility with its id and a rank.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubCompanyUtilityModel implements Serializable {

    /**
     * The class never sorts by rank, and the fields list is returned as the stored reference, so
     * any ordering of utilities or fields is left to callers.
     */
    @SerializedName("Rank")
    private int rank;
    @SerializedName("Fields")
    private List<SubCompanyUtilityFieldModel> fields;
    @SerializedName("SubCompanyUtilityId")
    private int subCompanyUtilityId;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<SubCompanyUtilityFieldModel> getFields() {
        return fields;
    }

    public void setFields(List<SubCompanyUtilityFieldModel> fields) {
        this.fields = fields;
    }

    public int getSubCompanyUtilityId() {
        return subCompanyUtilityId;
    }

    public void setSubCompanyUtilityId(int subCompanyUtilityId) {
        this.subCompanyUtilityId = subCompanyUtilityId;
    }


}
