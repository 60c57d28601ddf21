/*
 * Carries the returned user record, read by Gson from JSON key UserDataModel.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.authorization.UserDataModel

data class GetUserDataResponse(
    @SerializedName("UserDataModel")
    val user: UserDataModel
)
