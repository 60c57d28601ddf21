/*
 * Holds EGovernmentConfirmTextList, typed as the concrete java.util.ArrayList of strings rather
 * than List.
 */
package com.dorvevel.networking.model.response.user_operations

import java.io.Serializable
import java.util.ArrayList

data class GetEGovernmentVisibilityResponse(
        var EGovernmentConfirmTextList: ArrayList<String>
) : Serializable
