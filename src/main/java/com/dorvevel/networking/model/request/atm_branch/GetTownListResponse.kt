/*
 * Serializable wrapper for a Town list, using the hybrid package's Town type.
 */
package com.dorvevel.networking.model.request.atm_branch

import com.dorvevel.networking.model.common.hybrid.Town

import java.io.Serializable

data class GetTownListResponse(var TownList:List<Town>) : Serializable
