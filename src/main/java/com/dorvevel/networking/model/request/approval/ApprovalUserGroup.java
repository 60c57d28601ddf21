/*
 * Groups the users that share one approval group level. GetApprovalGroupLevelsResponse holds a
 * list of these groups, and each group has its own list of ApprovalUser.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Represents user group model in GetApprovalGroupLevels response.
 */
public class ApprovalUserGroup implements Serializable {

    @SerializedName("GroupLevel")
    private String mGroupLevel;

    /**
     * Null, not empty, when the JSON has no UserList key.
     */
    @SerializedName("UserList")
    private List<ApprovalUser> mUserList;

    public String getGroupLevel() {
        return mGroupLevel;
    }

    public List<ApprovalUser> getUserList() {
        return mUserList;
    }
}
