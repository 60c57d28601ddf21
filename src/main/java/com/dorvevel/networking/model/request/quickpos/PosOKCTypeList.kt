/*
 * Holds a PosType list; with no SerializedName, Gson uses the property name PosTypeList as the
 * key.
 */
package com.dorvevel.networking.model.request.quickpos

import java.io.Serializable

data class PosOKCTypeList(
    val PosTypeList:List<PosType>
):Serializable
