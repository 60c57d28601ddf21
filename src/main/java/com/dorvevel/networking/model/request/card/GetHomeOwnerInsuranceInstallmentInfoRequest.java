/*
 * Declares a request for home owner insurance installment information that carries no fields of
 * its own, so it only supplies the reply's generic type.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetHomeOwnerInsuranceInstallmentInfoResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Marking the class Serializable lets its instances go through Java serialization in addition to
 * Gson's JSON form.
 */
public class GetHomeOwnerInsuranceInstallmentInfoRequest extends CompositionRequest implements Serializable {

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<GetHomeOwnerInsuranceInstallmentInfoResponse>>() {
		}.getType();
	}

}
