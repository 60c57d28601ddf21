/*
 * Mutable request carrying an optional Account, integer ids for an address, an e-mail and a mobile
 * number, an income choice and two approval flags.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties keep their capitalised names as JSON keys. The approval flags are
 * Strings, not Booleans.
 */
data class ConfirmNewInvestmentAccountRequest(var Account: Account?,
                                              var AddressId: Int,
                                              var EMailId: Int,
                                              var IncomeChoice: Int,
                                              var MobileNumberId: Int,
                                              @SerializedName("IsApprovedCreditTrx") var isApprovedCreditTrx: String,
                                              @SerializedName("IsApprovedPIP") var isApprovedPIP: String)
