/*
 * One non-null key and value string pair, used as an item of a period list.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import java.io.Serializable

data class OrangeExtraActivePeriodItem(
        var Key: String,
        var Value: String
) : Serializable
