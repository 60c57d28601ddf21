/*
 * Gson target holding returned receipt HTML and a transaction description.
 */
package com.dorvevel.networking.model.request.receipt

import com.google.gson.annotations.SerializedName

data class GetReceiptHtmlResponse(

	@SerializedName("HtmlContent")
	var htmlContent: String,
	@SerializedName("TransactionNameDesc")
	var description: String
)
