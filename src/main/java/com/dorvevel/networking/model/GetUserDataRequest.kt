/*
 * Sends the subject chat category under JSON key ChatCategory to request user data.
 */
package com.dorvevel.networking.model

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum

data class GetUserDataRequest(
    @SerializedName("ChatCategory")
    val subject: ChatCategoryEnum
)
