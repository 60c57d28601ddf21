/*
 * Request body holding an order type string, an account, an order number and a reference number,
 * each under its own JSON key. Callers build it with the no-arg constructor and fill every field
 * through its setter before sending. The reply is parsed as a composition response wrapping
 * ExecuteAccumulatingOrangeOrderCancelResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.ExecuteAccumulatingOrangeOrderCancelResponse;

import java.lang.reflect.Type;

public class ExecuteAccumulatingOrangeOrderCancelRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteAccumulatingOrangeOrderCancelResponse>>() {
        }.getType();
    }

    /**
     * Sent as a plain string, and nothing in this class limits it to particular order type values.
     */
    @SerializedName("MoneyAccumulationOrderType")
    private String mMoneyAccumulationOrderType;

    @SerializedName("OrangeAccount")
    private Account mOrangeAccount;

    /**
     * OrderNo and ReferenceNo are primitive ints, so an unset one is sent as 0 rather than left
     * out. The string and the account start as null instead.
     */
    @SerializedName("OrderNo")
    private int mOrderNo;

    @SerializedName("ReferenceNo")
    private int mReferenceNo;

    public String getMoneyAccumulationOrderType() {
        return mMoneyAccumulationOrderType;
    }

    public void setMoneyAccumulationOrderType( String moneyAccumulationOrderType ) {
        mMoneyAccumulationOrderType = moneyAccumulationOrderType;
    }

    public Account getOrangeAccount() {
        return mOrangeAccount;
    }

    public void setOrangeAccount( Account orangeAccount ) {
        mOrangeAccount = orangeAccount;
    }

    public int getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo( int orderNo ) {
        mOrderNo = orderNo;
    }

    public int getReferenceNo() {
        return mReferenceNo;
    }

    public void setReferenceNo( int referenceNo ) {
        mReferenceNo = referenceNo;
    }
}
