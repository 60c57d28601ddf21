/*
 * Holds a posted card transaction: it adds foreign and original amounts, an installment text, a
 * statement period label, a subtotal flag and transaction code, description and mode to the fields
 * it inherits. Gson deserializes inherited fields as well, so one JSON object fills both levels.
 * Every added field is a string or an Amount with a plain getter and setter.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class CardTransactionModel extends AwaitingCardTransactionModel {
    @SerializedName("ForeignAmount")
    private Amount foreignAmount;

    @SerializedName("InstallmentDesc")
    private String installmentDesc;

    @SerializedName("OrgAmount")
    private Amount orgAmount;

    @SerializedName("OrgAmountDesc")
    private String orgAmountDesc;

    /**
     * A raw string, not the kkr StatementPeriod type, so no Turkish month formatting is applied to
     * it.
     */
    @SerializedName("StatementPeriod")
    private String statementPeriod;

    /**
     * Kept as the server's text; nothing here reads it as a boolean.
     */
    @SerializedName("SubTotalFlag")
    private String subTotalFlag;

    @SerializedName("TranCode")
    private String tranCode;

    @SerializedName("TranDescription")
    private String tranDescription;

    @SerializedName("TranMode")
    private String tranMode;

    /**
     * The explicit no-argument constructor lets Gson create instances. Fields start null until the
     * keys are read.
     */
    public CardTransactionModel() {
    }

    public Amount getForeignAmount() {
        return foreignAmount;
    }

    public void setForeignAmount(Amount foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    public String getInstallmentDesc() {
        return installmentDesc;
    }

    public void setInstallmentDesc(String installmentDesc) {
        this.installmentDesc = installmentDesc;
    }

    public Amount getOrgAmount() {
        return orgAmount;
    }

    public void setOrgAmount(Amount orgAmount) {
        this.orgAmount = orgAmount;
    }

    public String getOrgAmountDesc() {
        return orgAmountDesc;
    }

    public void setOrgAmountDesc(String orgAmountDesc) {
        this.orgAmountDesc = orgAmountDesc;
    }

    public String getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(String statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    public String getSubTotalFlag() {
        return subTotalFlag;
    }

    public void setSubTotalFlag(String subTotalFlag) {
        this.subTotalFlag = subTotalFlag;
    }

    public String getTranCode() {
        return tranCode;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public String getTranDescription() {
        return tranDescription;
    }

    public void setTranDescription(String tranDescription) {
        this.tranDescription = tranDescription;
    }

    public String getTranMode() {
        return tranMode;
    }

    public void setTranMode(String tranMode) {
        this.tranMode = tranMode;
    }
}
