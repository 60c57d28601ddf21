/*
 * Wraps a list of bet companies that may be null as well as empty.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class GetBetAllCompanyListResponse (
    var BetAllCompanyList: List<BetCompanyModel>?
): Serializable{}
