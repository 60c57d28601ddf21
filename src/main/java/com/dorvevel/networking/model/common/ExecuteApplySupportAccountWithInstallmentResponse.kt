/*
 * Wraps a receipt read from JSON key "Receipt"; it is nullable, so callers must handle its
 * absence.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExecuteApplySupportAccountWithInstallmentResponse(

    @SerializedName("Receipt")
    var receipt: Receipt?


) : Serializable
