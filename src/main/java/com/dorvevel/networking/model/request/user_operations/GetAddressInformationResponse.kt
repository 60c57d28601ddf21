/*
 * Response holding an ArrayList of CIFAddress entries, keyed by the unannotated property name
 * AddressList.
 */
package com.dorvevel.networking.model.request.user_operations

import com.dorvevel.networking.model.cif.CIFAddress

import java.util.ArrayList

data class GetAddressInformationResponse(
    var AddressList:ArrayList<CIFAddress>

)
