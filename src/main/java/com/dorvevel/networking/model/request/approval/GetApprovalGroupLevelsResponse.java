/*
 * Response model holding the approval user groups. They are read from the UserList key even though
 * the getter calls them groups, and the list is null when that key is missing.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Represents response of {@link GetApprovalGroupLevelsRequest} request.
 */
public class GetApprovalGroupLevelsResponse implements Serializable {

    @SerializedName("UserList")
    private List<ApprovalUserGroup> mGroups;

    public List<ApprovalUserGroup> getGroups() {
        return mGroups;
    }
}
