package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardBrandType;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.util.Date;

/**
 *
 * This class is the response class of Virtual Card Operations services
 *
 *
 */


public class VirtualCardOperationConfirmResponse extends ConfirmTransactionResponse {

	/**
	 * @return the card
	 */
	public Card getCard() {
		// Card here names the field, not the type, because Java resolves a bare name to the
		// variable first.
		return Card;
	}

	/**
	 * @return the brand
	 */
	public CardBrandType getBrand() {
		return Brand;
	}

	/**
	 * @return the cvv
	 */
	public String getCvv() {
		return Cvv;
	}

	/**
	 * @return the expireYearMonth
	 */
	public String getExpireYearMonth() {
		return ExpireYearMonth;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @return the limit
	 */
	public Amount getLimit() {
		return limit;
	}

	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}

	/**
	 * @return the newPartnerId
	 */
	public String getNewPartnerId() {
		return newPartnerId;
	}

	/**
	 * @return the newPartnerName
	 */
	public String getNewPartnerName() {
		return newPartnerName;
	}

	/**
	 * Gson also reads the ConfirmTransactionResponse keys into this object, and a key name
	 * repeated here would make Gson reject the class.
	 */
	@SerializedName("Card")
	private Card Card;

	@SerializedName("Brand")
	private CardBrandType Brand;

	/**
	 * Cvv and ExpireYearMonth are strings, so leading zeros survive parsing.
	 */
	@SerializedName("Cvv")
	private String Cvv;

	@SerializedName("ExpireYearMonth")
	private String ExpireYearMonth;

	@SerializedName("StartDate")
	private Date startDate;

	@SerializedName("EndDate")
	private Date endDate;

	@SerializedName("Limit")
	private Amount limit;

	@SerializedName("ProductType")
	private String productType;

	@SerializedName("NewPartnerId")
	private String newPartnerId;

	@SerializedName("NewPartnerName")
	private String newPartnerName;
}
