/*
 * Wraps a list of City items in one Serializable response object.
 */
package com.dorvevel.networking.model.request.atm_branch

import com.dorvevel.networking.model.common.City

import java.io.Serializable

data class GetCityListResponse(var CityList:List<City>) : Serializable
