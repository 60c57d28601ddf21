/*
 * Request model carrying a single Account under the JSON key OrangeAccount, and naming
 * GetOrangeAccountDetailResponse as the payload type of the CompositionResponse reply.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetOrangeAccountDetailResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "GetOrangeAccountDetail" request.
 *
 */
public class GetOrangeAccountDetailRequest extends CompositionRequest {

	/**
	 * Gson reads the field directly, so this key sets the JSON name, not the getter name. The
	 * setter keeps the passed reference rather than a copy.
	 */
	@SerializedName("OrangeAccount")
	private Account orangeAccount;

	public Account getOrangeAccount() {
		return orangeAccount;
	}

	public void setOrangeAccount(Account orangeAccount) {
		this.orangeAccount = orangeAccount;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<GetOrangeAccountDetailResponse>>() {
		}.getType();
	}
}
