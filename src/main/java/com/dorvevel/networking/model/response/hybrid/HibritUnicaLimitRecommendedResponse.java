package com.dorvevel.networking.model.response.hybrid;

import com.dorvevel.networking.model.common.Amount;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class HibritUnicaLimitRecommendedResponse implements Serializable {

    @SerializedName("RecommendedLimit")
    private Amount recommendedLimit;

    @SerializedName("Result")
    private int result;

    @SerializedName("ResultMessage")
    private String resultMessage;

    public Amount getRecommendedLimit() {
        return recommendedLimit;
    }

    public void setRecommendedLimit(Amount recommendedLimit) {
        this.recommendedLimit = recommendedLimit;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
