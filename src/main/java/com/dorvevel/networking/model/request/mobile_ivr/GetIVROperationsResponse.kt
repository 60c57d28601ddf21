/*
 * Response holding the IVR menu, read from the JSON key "IVRMenuList", which matches the property
 * name.
 */
package com.dorvevel.networking.model.request.mobile_ivr

import java.io.Serializable

data class GetIVROperationsResponse(
    var IVRMenuList: List<IVROperationItem>
) : Serializable
