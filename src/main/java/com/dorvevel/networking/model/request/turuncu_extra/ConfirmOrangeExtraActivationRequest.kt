/*
 * Request body with one flag, sent under the IsActivated key when the activation is confirmed.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfirmOrangeExtraActivationRequest(
    @SerializedName("IsActivated")
    var isActivated: Boolean
): Serializable
