package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.util.Date;

/**
 * 
 * This class is the response class of the virtual card detail service
 * 
 * 
 */

public class VirtualCardDetailResponse {

	/**
	 * CVV and expiry are kept as strings, which keeps leading zeros that a numeric type would
	 * drop.
	 */
	@SerializedName("CVV")
	private String CVV;

	@SerializedName("ExpiryDate")
	private String ExpiryDate;

	/**
	 * There are no setters, so these dates and the limit are filled only by Gson and stay null
	 * when their keys are missing.
	 */
	@SerializedName("VirtualLimitActivationDate")
	private Date VirtualLimitActivationDate;

	@SerializedName("VirtualLimitCancelationDate")
	private Date VirtualLimitCancelationDate;

	@SerializedName("VirtualLimitValue")
	private Amount VirtualLimitValue;

	@SerializedName("ProductType")
	private String productType;

	/**
	 * @return the cVV
	 */
	public String getCVV() {
		return CVV;
	}

	/**
	 * @return the expiryDate
	 */
	public String getExpiryDate() {
		return ExpiryDate;
	}

	/**
	 * @return the virtualLimitActivationDate
	 */
	public Date getVirtualLimitActivationDate() {
		return VirtualLimitActivationDate;
	}

	/**
	 * @return the virtualLimitCancelationDate
	 */
	public Date getVirtualLimitCancelationDate() {
		return VirtualLimitCancelationDate;
	}

	/**
	 * @return the virtualLimitValue
	 */
	public Amount getVirtualLimitValue() {
		return VirtualLimitValue;
	}

	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}

}
