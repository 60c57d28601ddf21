/*
 * Describes one missing item: a nullable InformationType from the InformationType key and its
 * nullable InformationDesc text.
 */
package com.dorvevel.networking.model.response.user_operations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MissingCredential(
        @SerializedName("InformationType")
        var informationType: InformationType?,
        @SerializedName("InformationDesc")
        var informationDesc: String?
) : Serializable
