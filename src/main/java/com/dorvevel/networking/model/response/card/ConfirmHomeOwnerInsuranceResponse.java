package com.dorvevel.networking.model.response.card;

import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a confirm step: what ConfirmTransactionResponse carries, and the fields below.
 */
public class ConfirmHomeOwnerInsuranceResponse extends ConfirmTransactionResponse {
}
