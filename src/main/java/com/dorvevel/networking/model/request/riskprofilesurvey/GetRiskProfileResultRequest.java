/*
 * Request that sends a survey's answers together with an account and asks for the resulting risk
 * profile. The reply is parsed as a CompositionResponse of GetRiskProfileResultResponse.
 */
package com.dorvevel.networking.model.request.riskprofilesurvey;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.QuestionAnswerItem;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.List;

public class GetRiskProfileResultRequest extends CompositionRequest {

	@SerializedName("Answers")
	private List<QuestionAnswerItem> mAnswerItems;

	@SerializedName("Account")
	private Account mAccount;

	public GetRiskProfileResultRequest(List<QuestionAnswerItem> answerItems,
			Account account) {
		// The list is stored as passed, not copied, so changes the caller makes before
		// serialization show up in the request.
		mAnswerItems = answerItems;
		mAccount = account;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<GetRiskProfileResultResponse>>() {
		}.getType();
	}
}
