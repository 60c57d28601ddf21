/*
 * Wraps the integer maturity segments read from the MaturitySegments key into a mutable
 * java.util.ArrayList property.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SimulationInstallmentResponse(
    @SerializedName("MaturitySegments") var maturitySegments: ArrayList<Int>
)
