/*
 * Request model that carries one RoleTypeEnum under RoleType and names UpdateUserRoleListResponse
 * as the payload of its CompositionResponse reply.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.UpdateUserRoleListResponse;
import com.dorvevel.networking.model.sas.RoleTypeEnum;

import java.lang.reflect.Type;

/**
 * Model class to send "UpdateUserRoleList" request.
 *
 */
public class UpdateUserRoleListRequest extends CompositionRequest {

    /**
     * Gson writes the enum by its constant name unless RoleTypeEnum declares its own
     * SerializedName values. The field is null until set.
     */
    @SerializedName("RoleType")
    private RoleTypeEnum roleType;

    public RoleTypeEnum getRoleType() {
        return roleType;
    }

    public void setRoleType(RoleTypeEnum roleType) {
        this.roleType = roleType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateUserRoleListResponse>>() {
        }.getType();
    }
}
