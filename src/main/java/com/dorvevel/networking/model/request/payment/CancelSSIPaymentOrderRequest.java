/*
 * Builds the body for cancelling an SSI payment order in one constructor call. The subscriber
 * parameters, order entry date, paying account or credit card, identification and company id are
 * stored as given, and Gson writes them under the annotated keys. The approval resources string
 * goes through setApprovalResources inherited from BaseApprovalExecuteRequest rather than into a
 * field here. The reply is parsed as ExecuteBillOrderCancelResponse.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class CancelSSIPaymentOrderRequest extends BaseApprovalExecuteRequest {

    @SerializedName("SubscriberNo")
    private List<Parameter> subscriberNo;
    @SerializedName("OrderEntryDate")
    private Date orderEntryDate;
    @SerializedName("Account")
    private Account account;
    @SerializedName("CreditCard")
    private Card creditCard;
    @SerializedName("Identification")
    private Identification identification;
    /**
     * A primitive int is always written: an absent company shows up as 0, never as null.
     */
    @SerializedName("CompanyID")
    private int companyID;

    public CancelSSIPaymentOrderRequest(List<Parameter> subscriberNo, Date orderEntryDate, Account account, Card creditCard, Identification identification, int companyID, String approvalResources) {
        this.subscriberNo = subscriberNo;
        this.orderEntryDate = orderEntryDate;
        this.account = account;
        this.creditCard = creditCard;
        this.identification = identification;
        this.companyID = companyID;
        // The class has no setters of its own, so this constructor is the only place its fields
        // and the inherited approval resources are filled.
        setApprovalResources(approvalResources);
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteBillOrderCancelResponse>>(){}.getType();
    }
}
