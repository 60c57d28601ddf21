/*
 * Response whose JSON field RoleType is read by Gson into a CorporateRoleTypeEnum property.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.sas.CorporateRoleTypeEnum

data class ApplyObizzContractResponse(

    @SerializedName("RoleType")
    val mRoleTypeEnum: CorporateRoleTypeEnum

)
