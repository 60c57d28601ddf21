/*
 * Serializable request body holding a single reassignable CIFAddress.
 */
package com.dorvevel.networking.model.request.atm_branch

import com.dorvevel.networking.model.cif.CIFAddress

import java.io.Serializable

data class ValidateAddressObjectRequest(var Address: CIFAddress) : Serializable
