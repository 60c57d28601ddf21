package com.dorvevel.networking.model.request.card

import com.dorvevel.networking.model.cif.CIFAddress
import com.dorvevel.networking.model.common.Card

import java.io.Serializable

/**
 * get card missing or steal confirmation.
 *
 * @property Card card type and number information.
 * @property Address address of user.
 */
data class ConfirmMissingStolenCardRequest(
    val Card: Card,
    var Address: CIFAddress?
): Serializable
