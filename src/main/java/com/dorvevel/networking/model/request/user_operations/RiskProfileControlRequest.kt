/*
 * Request carrying one nullable Account; with no annotation, its property name Account is also its
 * serialized key.
 */
package com.dorvevel.networking.model.request.user_operations

import com.dorvevel.networking.model.common.Account

data class RiskProfileControlRequest(
    var Account: Account?
)
