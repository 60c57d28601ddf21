/*
 * Extends the shared composition response with one extra string, the value Gson reads from
 * "CartingIssueId".
 */
package com.dorvevel.networking.model.response.carting;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;

/**
 * Also Serializable, so its parent's fields take part in Java serialization only if that parent
 * implements Serializable too.
 */
public class CartingResponse extends CompositionResponse implements Serializable {

	@SerializedName("CartingIssueId")
	private String cartingIssueId;

	public String getCartingIssueId() {
		return cartingIssueId;
	}

	public void setCartingIssueId(String cartingIssueId) {
		this.cartingIssueId = cartingIssueId;
	}

}
