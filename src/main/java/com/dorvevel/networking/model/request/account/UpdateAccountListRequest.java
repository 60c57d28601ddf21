/*
 * Request model that sends a list of AccountListItem under AccountList and expects a
 * CompositionResponse holding UpdateAccountListResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.UpdateAccountListResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Model class to make "UpdateAccountList" request.
 *
 */
public class UpdateAccountListRequest extends CompositionRequest {

	/**
	 * Starts null until setAccountList is called; the explicit null has the same effect as the
	 * default.
	 */
	@SerializedName("AccountList")
	private List<AccountListItem> accountList = null;

	public List<AccountListItem> getAccountList() {
		return accountList;
	}

	/**
	 * Keeps the caller's list reference, so changes made to that list before sending show up in
	 * the request.
	 */
	public void setAccountList(List<AccountListItem> accountList) {
		this.accountList = accountList;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<UpdateAccountListResponse>>() {
		}.getType();
	}
}
