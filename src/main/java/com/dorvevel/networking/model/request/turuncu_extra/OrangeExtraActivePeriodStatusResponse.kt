/*
 * Wraps a list of key and value period items; without annotations, Gson matches the JSON keys to
 * the property names exactly.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import java.io.Serializable

data class OrangeExtraActivePeriodStatusResponse(
        var PeriodList: List<OrangeExtraActivePeriodItem>
) : Serializable
