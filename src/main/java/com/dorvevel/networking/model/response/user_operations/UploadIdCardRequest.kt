/*
 * Serializable request body that carries a list of strings under the JSON key IdCardList.
 */
package com.dorvevel.networking.model.response.user_operations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UploadIdCardRequest (@SerializedName("IdCardList") var idCardList : List<String>)  : Serializable
