/*
 * Holds a single non-null, mutable EGovernmentURL string and is Serializable.
 */
package com.dorvevel.networking.model.response.user_operations

import java.io.Serializable

data class GetEGovernmentDataResponse(
        var EGovernmentURL: String
) : Serializable
