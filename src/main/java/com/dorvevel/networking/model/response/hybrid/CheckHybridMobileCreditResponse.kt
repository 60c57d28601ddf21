/*
 * Carries one Boolean, HasActiveMobileCredit, and inherits the rest of its shape from
 * HibritResponse<Any>.
 */
package com.dorvevel.networking.model.response.hybrid

data class CheckHybridMobileCreditResponse(
        var HasActiveMobileCredit: Boolean
) : HibritResponse<Any>()
