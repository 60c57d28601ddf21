/*
 * Request model that sends a list of AccountSettingsModel entries under AccountSettingsList and
 * reads the reply as a CompositionResponse of UpdateAccountSettingsResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AccountSettingsModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.UpdateAccountSettingsResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Model class to make "UpdateAccountSettings" request.
 *
 */

public class UpdateAccountSettingsRequest extends CompositionRequest {

	/**
	 * Null until setAccountSettingsList is called.
	 */
	@SerializedName("AccountSettingsList")
	private List<AccountSettingsModel> accountSettingsList = null;

	public List<AccountSettingsModel> getAccountSettingsList() {
		return accountSettingsList;
	}

	/**
	 * The list is stored by reference, not copied, so edits the caller makes after this call still
	 * reach the serialized body.
	 */
	public void setAccountSettingsList(List<AccountSettingsModel> accountSettingsList) {
		this.accountSettingsList = accountSettingsList;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<UpdateAccountSettingsResponse>>() {
		}.getType();
	}
}
