/*
 * Request body that carries a single beneficiary id under the key BeneficiaryId and can also go
 * through Java serialization.
 */
package com.dorvevel.networking.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmMoneyTransfersWrapperRequest extends CompositionRequest implements Serializable {
	/**
	 * A boxed Long, so the id can stay null until a caller sets it.
	 */
	@SerializedName("BeneficiaryId")
	private Long mBeneficiaryId;

	public Long getBeneficiaryId() {
		return mBeneficiaryId;
	}

	public void setBeneficiaryId( Long beneficiaryId ) {
		mBeneficiaryId = beneficiaryId;
	}
}
