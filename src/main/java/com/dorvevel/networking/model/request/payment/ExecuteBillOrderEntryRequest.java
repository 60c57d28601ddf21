package com.dorvevel.networking.model.request.payment;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A request body the backend exchanges under these keys.
 */
public class ExecuteBillOrderEntryRequest extends CompositionRequest {

    @SerializedName("CreditCard")
    private Card creditCard;

    @SerializedName("Identification")
    private Identification identification;

    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("BillInfo")
    private BillInfoModel billInfo;

    @SerializedName("Parameters")
    private ArrayList<Parameter> parameters;

    @SerializedName("ApprovalResources")
    private String approvalResources;

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public BillInfoModel getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(BillInfoModel billInfo) {
        this.billInfo = billInfo;
    }

    public ArrayList<Parameter> getParameters() {
        return parameters;
    }

    public void setParameters(ArrayList<Parameter> parameters) {
        this.parameters = parameters;
    }

    public String getApprovalResources() {
        return approvalResources;
    }

    public void setApprovalResources(String approvalResources) {
        this.approvalResources = approvalResources;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteBillOrderEntryResponse>>() {
        }.getType();
    }
}
