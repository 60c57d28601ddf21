/*
 * An immutable, Serializable pair of two strings; neither value may be null.
 */
package com.dorvevel.networking.model.common

import java.io.Serializable

data class StringPair(
    val first: String,
    val second: String
) : Serializable
