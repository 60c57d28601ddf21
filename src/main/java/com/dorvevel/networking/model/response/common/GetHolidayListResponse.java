package com.dorvevel.networking.model.response.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.COMGetHolidayListResponseBody;

/**
 * 
 * This class is the response class of get holiday list service class.     
 *
 */
public class GetHolidayListResponse {

	public COMGetHolidayListResponseBody getCompositionResponse() {
		return compositionResponse;
	}

	public void setCompositionResponse(COMGetHolidayListResponseBody compositionResponse) {
		this.compositionResponse = compositionResponse;
	}

	/**
	 * The payload sits one level down, under the "CompositionResponse" key, as a
	 * COMGetHolidayListResponseBody.
	 */
	@SerializedName("CompositionResponse")
	private COMGetHolidayListResponseBody compositionResponse;

}
