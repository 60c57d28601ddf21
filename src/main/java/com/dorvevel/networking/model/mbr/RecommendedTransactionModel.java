package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class RecommendedTransactionModel implements Serializable {

    @SerializedName("Id")
    private int id;

    @SerializedName("TransactionType")
    private TransactionType transactionType;

    @SerializedName("TransactionExplanation")
    private String transactionExplanation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionExplanation() {
        return transactionExplanation;
    }

    public void setTransactionExplanation(String transactionExplanation) {
        this.transactionExplanation = transactionExplanation;
    }
}
