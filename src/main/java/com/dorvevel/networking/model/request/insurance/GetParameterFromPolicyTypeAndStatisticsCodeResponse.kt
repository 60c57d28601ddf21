/*
 * Serializable response that wraps a list of SelectedItemModel package entries.
 */
package com.dorvevel.networking.model.request.insurance

import com.dorvevel.networking.model.mbr.SelectedItemModel

import java.io.Serializable
import java.util.ArrayList

data class GetParameterFromPolicyTypeAndStatisticsCodeResponse(var PackageList: ArrayList<SelectedItemModel>): Serializable
