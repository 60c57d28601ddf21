/*
 * Names a contract and the ids of its documents, read from the Name and DocIds keys.
 */
package com.dorvevel.networking.model.request.investment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because docIds is an array, the generated equals and hashCode compare it by identity, not by
 * contents.
 */
data class Contract(
    @SerializedName(value = "Name")
    var name: String,
    @SerializedName(value = "DocIds")
    var docIds: IntArray,
): Serializable
