/*
 * Holds one question-and-answer entry, read through Gson from the keys "Order", "QuestionNo",
 * "Question" and "Answer". The class has getters only, so its values come from deserialization,
 * and a missing key leaves a string null or the order 0.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultFormItem implements Serializable {

    //Order
    @SerializedName("Order")
    private int mOrder;

    //QuestionNo
    @SerializedName("QuestionNo")
    private String mQuestionNo;

    //Question
    @SerializedName("Question")
    private String mQuestion;

    //Answer
    @SerializedName("Answer")
    private String mAnswer;

    public String getAnswer() {
        return mAnswer;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public String getQuestionNo() {
        return mQuestionNo;
    }
}
