/*
 * Holds the reply to an executed card payment: a receipt and an approval id. It extends
 * CompositionResponse and is Serializable.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;

public class CardPaymentOtherIngExecuteResponse extends CompositionResponse implements Serializable {
    @SerializedName("Receipt")
    private Receipt receipt;
    /**
     * A primitive long, so a missing ApprovalId reads as 0.
     */
    @SerializedName("ApprovalId")
    private long mApprovalId;

    /**
     * Null if the reply has no Receipt object.
     */
    public Receipt getReceipt() {
        return receipt;
    }

    public long getApprovalId() {
        return mApprovalId;
    }
}
