/*
 * Carries District entries as one reassignable list inside a Serializable object.
 */
package com.dorvevel.networking.model.request.atm_branch

import com.dorvevel.networking.model.common.District

import java.io.Serializable

data class GetDistrictListResponse(var DistrictList:List<District>) : Serializable
