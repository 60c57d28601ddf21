package com.dorvevel.networking.model.response.application

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * IngFeature object.
 */
data class IngFeature(

    /**
     *Feature name of ING application [name].
     */
    @SerializedName("Name")
    val name: String,

    /**
     *Feature message of ING application [message].
     */
    @SerializedName("Message")
    val message: String,

    /**
     *Feature version status of ING application [status].
     */
    @SerializedName("VersionStatus")
    val status: Int

) : Serializable
