package com.dorvevel.networking.model.request.ralnevan

import java.io.Serializable

/**
 * RegisterPushXIDRequest object.
 */
data class RegisterPushXIDRequest(

    /**
     *Device's unique ralnevan id [Xid].
     */
    var Xid: String,

    /**
     * Device HCE support flag [HasHceSupport].
     */
    val HasHceSupport: Boolean

) : Serializable
