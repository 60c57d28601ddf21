/*
 * Read-only reply describing a computed risk profile: the customer, evaluator and approver names,
 * a list of ResultFormItem rows, a customer class string and the transaction id. Gson fills the
 * private fields by their JSON names, and only getters are offered.
 */
package com.dorvevel.networking.model.request.riskprofilesurvey;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ResultFormItem;

import java.io.Serializable;
import java.util.List;

public class GetRiskProfileResultResponse implements Serializable {

	@SerializedName("Approver")
	private String mApprover;

	@SerializedName("CustomerName")
	private String mCustomerName;

	@SerializedName("Evaluator")
	private String mEvaluator;

	@SerializedName("ResultFormItemList")
	private List<ResultFormItem> mResultFormItemList;

	@SerializedName("RiskProfile")
	private String mRiskProfile;

	@SerializedName("SPKCustomerClass")
	private String mSPKCustomerClass;

	/**
	 * Stays 0 when the reply omits the key, since it is a primitive int.
	 */
	@SerializedName("TransactionId")
	private int mTransactionId;

	public String getApprover() {
		return mApprover;
	}

	public String getCustomerName() {
		return mCustomerName;
	}

	public String getEvaluator() {
		return mEvaluator;
	}

	public List<ResultFormItem> getResultFormItemList() {
		return mResultFormItemList;
	}

	public String getRiskProfile() {
		return mRiskProfile;
	}

	public String getSPKCustomerClass() {
		return mSPKCustomerClass;
	}

	public int getTransactionId() {
		return mTransactionId;
	}

}
