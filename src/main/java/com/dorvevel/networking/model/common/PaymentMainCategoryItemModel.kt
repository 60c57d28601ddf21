/*
 * Groups payment subcategories under a main category; the name and the list may be null.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class PaymentMainCategoryItemModel (
    val ID : Int,
    val Name : String?,
    val SubItemList: List<PaymentSubCategoryItemModel>?
):Serializable
