/*
 * Wraps the single flow status value returned for a corporate loan application.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum
import java.io.Serializable

data class GetCorporateLoanApplicationStatusResponse(
    val CorporateLoanFlowStatus: OBizzFlowStatusEnum
) : Serializable
