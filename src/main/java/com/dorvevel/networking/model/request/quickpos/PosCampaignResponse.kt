/*
 * Gson model that reads the single IsCustomer boolean from JSON and is Java-serializable.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosCampaignResponse (
    @SerializedName("IsCustomer") val isCustomer:Boolean
) : Serializable
