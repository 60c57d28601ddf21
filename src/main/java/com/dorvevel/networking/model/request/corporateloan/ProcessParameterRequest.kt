/*
 * Holds a task definition key, identity number and application type under capitalized JSON keys of
 * the same names.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName

/**
 * Unlike its neighbours it does not implement Serializable.
 */
data class ProcessParameterRequest(
    @SerializedName("TaskDefinitionKey")
    val taskDefinitionKey: String,
    @SerializedName("IdentityNumber")
    val identityNumber: String,
    @SerializedName("ApplicationType")
    val applicationType: String,
)
