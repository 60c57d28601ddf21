/*
 * Serializable response that wraps a single Amount value.
 */
package com.dorvevel.networking.model.request.insurance

import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

data class GetPrimAmountResponse(var Amount: Amount) : Serializable
