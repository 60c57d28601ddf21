/*
 * Request model for confirming a secure-insurance password; card, account, installment order and
 * collection amount may be null, while OfferNumber, RenewalStatu, RevisedNumber and BranchCode
 * must be set.
 */
package com.dorvevel.networking.model.request.insurance

import com.dorvevel.networking.model.common.Account
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card
import java.io.Serializable

data class ConfirmPasswordSecureInsuranceRequest(
  var CreditCardInfo: Card?,
  var OfferNumber: Long,
  var CustomerAccountInfo: Account?,
  var InstallmentOrder: String?,
  var CollectionAmount: Amount?,
  var RenewalStatu: String,
  var RevisedNumber: Int,
  var BranchCode: Int
) : Serializable
