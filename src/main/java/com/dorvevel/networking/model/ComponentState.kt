/*
 * Holds one mutable flag, hideViewInside, which starts false unless set.
 */
package com.dorvevel.networking.model

import java.io.Serializable

data class ComponentState(
    var hideViewInside: Boolean = false,
) : Serializable
