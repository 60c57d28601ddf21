/*
 * Groups the common fields of a transaction record: source account, record name, receiver,
 * explanation and amount, each bound to a JSON key. It does not extend CompositionRequest and
 * names no reply type.
 */
package com.dorvevel.networking.model.request.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;

public class InsertTrxRecordBaseRequest {
    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("RecordName")
    private String recordName;

    @SerializedName("ReceiverName")
    private String receiverName;

    @SerializedName("Explanation")
    private String explanation;

    @SerializedName("Amount")
    private Amount amount;
}
