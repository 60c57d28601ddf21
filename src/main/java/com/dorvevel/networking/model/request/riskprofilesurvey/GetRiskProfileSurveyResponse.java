/*
 * Survey reply filled by Gson, holding question and answer items.
 */
package com.dorvevel.networking.model.request.riskprofilesurvey;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.QuestionAnswerItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRiskProfileSurveyResponse implements Serializable {

    /**
     * Nested lists: each inner ArrayList is one group of QuestionAnswerItem entries, and Gson
     * builds concrete ArrayLists for it.
     */
    @SerializedName("QuestionAnswerItemList")
    private List<ArrayList<QuestionAnswerItem>> mQuestionAnswerItems;

    public List<ArrayList<QuestionAnswerItem>> getQuestionAnswerItems() {
        return mQuestionAnswerItems;
    }
}
