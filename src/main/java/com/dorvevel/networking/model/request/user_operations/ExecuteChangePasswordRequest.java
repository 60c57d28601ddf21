package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.ExecuteChangePasswordResponse;

import java.lang.reflect.Type;

/**
 * Request to change the login password: the old password, the new one and its repeat, each
 * encrypted by the caller.
 */
public class ExecuteChangePasswordRequest extends CompositionRequest {

    @SerializedName("OldPassword")
    private String oldPassword;

    @SerializedName("NewPassword")
    private String newPassword;

    @SerializedName("ApprovePassword")
    private String approvePassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setApprovePassword(String approvePassword) {
        this.approvePassword = approvePassword;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteChangePasswordResponse>>() {}.getType();
    }
}
