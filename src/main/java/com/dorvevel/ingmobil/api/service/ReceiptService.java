/*
 * Declares Retrofit POST endpoints that fetch a receipt's HTML and send a receipt or a revenue
 * receipt by e-mail.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.request.receipt.GetReceiptHtmlRequest;
import com.dorvevel.networking.model.request.receipt.GetReceiptHtmlResponse;
import com.dorvevel.networking.model.request.receipt.SendReceiptRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReceiptService {
	/**
	 * The HTML comes back inside GetReceiptHtmlResponse within the CompositionResponse wrapper,
	 * not as a raw body.
	 */
	@POST("receipt/html")
	Call<CompositionResponse<GetReceiptHtmlResponse>> getReceiptHtml(@Body GetReceiptHtmlRequest request);

	/** A transaction's receipt by e-mail (written from ReceiptActivity; the path is a guess beside the revenue one). */
	@POST("receipt/email")
	Call<CompositionResponse<EmptyResponse>> sendReceipt(@Body SendReceiptRequest request);

	/**
	 * This takes the same SendReceiptRequest type as sendReceipt, so the two differ only by the
	 * path the request is posted to.
	 */
	@POST("receipt/revenue/email")
	Call<CompositionResponse<EmptyResponse>> sendRevenueReceipt(@Body SendReceiptRequest request);
}
