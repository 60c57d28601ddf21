/*
 * Reply payload for GetServiceAuthorizationListRequest, read from the AuthenticatedServiceList key
 * into a list of MBLServiceAuth entries.
 */
package com.dorvevel.networking.model.response.authorization;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.MBLServiceAuth;

import java.util.List;

public class GetServiceAuthorizationListResponse {
    @SerializedName("AuthenticatedServiceList")
    private List<MBLServiceAuth> authenticatedServiceList;

    public List<MBLServiceAuth> getAuthenticatedServiceList() {
        // Hands out the stored list itself, so changes made through it show up in this response.
        return authenticatedServiceList;
    }

    public void setAuthenticatedServiceList(List<MBLServiceAuth> authenticatedServiceList) {
        this.authenticatedServiceList = authenticatedServiceList;
    }
}
