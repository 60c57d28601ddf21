package com.dorvevel.networking.model.response.payment;

import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a confirm step: what ConfirmTransactionResponse carries, and the fields below.
 */
public class ConfirmMtvPaymentResponse extends ConfirmTransactionResponse {
}
