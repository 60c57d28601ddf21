/*
 * Wraps the InterestTypes JSON array as a List of Parameter; it is null when the key is absent,
 * and the getter hands back that same list.
 */
package com.dorvevel.networking.model.response.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Parameter;

import java.util.List;

public class GetOrangeAssistantOrangeAccountInterestTypeListResponse {

    @SerializedName("InterestTypes")
    private List<Parameter> interestTypes;

    public List<Parameter> getInterestTypes() {
        return interestTypes;
    }

    public void setInterestTypes(List<Parameter> interestTypes) {
        this.interestTypes = interestTypes;
    }
}
