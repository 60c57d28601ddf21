/*
 * Serializable holder of two boolean flags, IsRPAExist and IsFrameContractExist.
 */
package com.dorvevel.networking.model.response.user_operations

import java.io.Serializable

data class PushNotificationConditionResponse(var IsRPAExist: Boolean, var IsFrameContractExist: Boolean) : Serializable
