/*
 * Request that sends a receipt under Receipt and an activities type under ActivitiesType,
 * expecting a composition response wrapping GetMoneyTransferTransactionDetailResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.hpl.ActivitiesType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

import java.lang.reflect.Type;

public class GetMoneyTransferTransactionDetailRequest extends CompositionRequest {
	@SerializedName( "Receipt" )
	private Receipt receipt;

	public Receipt getReceipt() {
		return receipt;
	}

	public void setReceipt( Receipt receipt ) {
		this.receipt = receipt;
	}

	/**
	 * Both fields start as null, and under Gson's default settings an unset one is dropped from
	 * the body rather than sent as null.
	 */
	@SerializedName("ActivitiesType")
	private ActivitiesType mActivitiesType;

	public ActivitiesType getActivitiesType() {
		return mActivitiesType;
	}

	public void setActivitiesType( ActivitiesType activitiesType ) {
		mActivitiesType = activitiesType;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<GetMoneyTransferTransactionDetailResponse>>(){}.getType();
	}
}
