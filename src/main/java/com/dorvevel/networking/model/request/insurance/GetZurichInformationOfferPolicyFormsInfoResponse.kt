/*
 * Serializable response that wraps a list of plain text entries, one string per entry.
 */
package com.dorvevel.networking.model.request.insurance

import java.io.Serializable
import java.util.ArrayList

data class GetZurichInformationOfferPolicyFormsInfoResponse(var Content: ArrayList<String>): Serializable
