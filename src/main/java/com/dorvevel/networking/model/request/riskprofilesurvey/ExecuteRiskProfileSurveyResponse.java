/*
 * Reply to the survey execution, filled by Gson, exposing only the risk level string read from
 * "RiskLevel".
 */
package com.dorvevel.networking.model.request.riskprofilesurvey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExecuteRiskProfileSurveyResponse implements Serializable {

	@SerializedName("RiskLevel")
	private String mRiskLevel;

	public String getRiskLevel() {
		return mRiskLevel;
	}
}
