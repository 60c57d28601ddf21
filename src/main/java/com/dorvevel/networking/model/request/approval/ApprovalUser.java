/*
 * Read-only model of one approval user as Gson reads it from JSON: a group level, role, id,
 * status, image and an Identification object. ApprovalUserGroup and GetApprovalUserResponse hold
 * lists of it.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.mbr.ImageModel;

import java.io.Serializable;

/**
 * Represents user model in GetApprovalGroupLevels response.
 */
public class ApprovalUser implements Serializable {

    @SerializedName("GroupLevel")
    private String mGroupLevel;

    /**
     * Java serialization of an ApprovalUser also needs Identification and ImageModel to be
     * Serializable.
     */
    @SerializedName("Identification")
    private Identification mIdentification;

    @SerializedName("UserRole")
    private String mUserRole;

    @SerializedName("UserId")
    private String mUserId;

    /**
     * Read from the UserStatus key. Its getter is getnUserStatus.
     */
    @SerializedName("UserStatus")
    private String nUserStatus;

    @SerializedName("UserImage")
    private ImageModel mUserImage;

    public String getGroupLevel() {
        return mGroupLevel;
    }

    public Identification getIdentification() {
        return mIdentification;
    }

    public String getUserRole() {
        return mUserRole;
    }

    public String getUserId() {
        return mUserId;
    }

    public ImageModel getUserImage() {
        return mUserImage;
    }

    public String getnUserStatus() {
        return nUserStatus;
    }
}
