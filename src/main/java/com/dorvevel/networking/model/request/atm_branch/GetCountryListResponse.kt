/*
 * Serializable holder for a Country list; the list reference can be reassigned.
 */
package com.dorvevel.networking.model.request.atm_branch

import com.dorvevel.networking.model.common.Country

import java.io.Serializable

data class GetCountryListResponse(var CountryList:List<Country>) : Serializable
