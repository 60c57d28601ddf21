/*
 * Response model holding the flat list of ApprovalUser entries from the UserList key. In
 * GetApprovalGroupLevelsResponse the same key holds groups instead.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents response of the
 * {@link com.dorvevel.networking.model.request.approval.GetApprovalUserRequest}
 * request.
 */
public class GetApprovalUserResponse {

    @SerializedName("UserList")
    private List<ApprovalUser> userList;

    public List<ApprovalUser> getUserList() {
        return userList;
    }
}
