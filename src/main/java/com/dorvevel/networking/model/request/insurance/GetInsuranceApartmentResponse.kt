/*
 * Response listing a building's apartments as InsuranceUavtAddressModel entries.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Declared as List, which Gson fills with an ArrayList.
 */
data class GetInsuranceApartmentResponse(
        @SerializedName("ApartmentList")
        var apartmentList: List<InsuranceUavtAddressModel>
): Serializable
