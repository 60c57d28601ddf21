package com.dorvevel.ingmobil.common.ui.stepped_form.components

import com.dorvevel.networking.model.request.insurance.HomeContentInsuranceOfferModel
import java.io.Serializable

/**
 * The value of ComponentPackageSelection: the insurance package the user picked.
 */
data class PackageSelectionModel(val packageModel: HomeContentInsuranceOfferModel) : Serializable
