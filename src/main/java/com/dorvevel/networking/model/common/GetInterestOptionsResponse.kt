/*
 * Wraps the list of interest options carried by one response.
 */
package com.dorvevel.networking.model.common

data class GetInterestOptionsResponse(
    var OptionParams: List<InterestOption>
)
