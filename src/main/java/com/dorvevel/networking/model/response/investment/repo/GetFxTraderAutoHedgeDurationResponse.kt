/*
 * Holds one mutable integer Duration and is Serializable; no range or unit is enforced here.
 */
package com.dorvevel.networking.model.response.investment.repo

import java.io.Serializable

data class GetFxTraderAutoHedgeDurationResponse(
    var Duration: Int,
    ) : Serializable
