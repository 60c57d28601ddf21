/*
 * Response body that Gson fills from JSON: the PackageList array becomes packageList, and the
 * ThresholdValue object becomes threshold, typed Amount.
 */
package com.dorvevel.networking.model.request.payment

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.fat.MobileTopUpPackage

import java.io.Serializable

data class GetTopUpOrderPackageListResponse (
    @field:SerializedName("PackageList") val packageList:List<MobileTopUpPackage>,
    @field:SerializedName("ThresholdValue") val threshold:Amount
) : Serializable
