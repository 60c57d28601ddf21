/*
 * Holds two independent, nullable lists read from the CompanyList and CategoryList keys: bill
 * companies and bill categories.
 */
package com.dorvevel.networking.model.response.payment

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.mbr.BillCategoryModel
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel

import java.io.Serializable

/**
 * Both parameters default to null, so Kotlin also generates a no-argument constructor, and an
 * absent key leaves its list null.
 */
data class GetAllCompaniesResponse(
        @SerializedName("CompanyList")
        var companyList: List<BillCompanyListItemModel>? = null,
        @SerializedName("CategoryList")
        var categoryList: List<BillCategoryModel>? = null
) : Serializable
