/*
 * Serializable key and value pair with a mutable priority field.
 */
package com.dorvevel.networking.model.request.corporateloan

import java.io.Serializable

data class AnswerResponse(

    val Key: String,
    val Value: String,
    var Priority: Int

) : Serializable
