/*
 * Holds a person's name parts, identity number and tax number for serialization.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All four name fields may be null, but tcNo and taxNo are non-null; tcNo is read from and written
 * to the JSON key TCID.
 */
data class Identification(@SerializedName("Name") var name: String?,
                          @SerializedName("SecondName") var secondName: String?,
                          @SerializedName("PreferredName") var preferredName: String?,
                          @SerializedName("Surname") var surname: String?,
                          @SerializedName("TCID") var tcNo: String,
                          @SerializedName("TaxNo") var taxNo: String): Serializable
