/*
 * Describes one question with its answer options and the answers chosen for it. The constructor
 * fills the number, text, answer type, sub-number and options. The mandatory and disabled flags
 * come only from deserialization, and the selected answers come from deserialization or
 * setSelectedAnswer. Java serialization succeeds only if the lists and their elements are
 * serializable.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionAnswerItem implements Serializable {
    @SerializedName("QuestionNo")
    private int mQuestionNo;
    @SerializedName("Question")
    private String mQuestion;
    @SerializedName("AnswerType")
    private InvAnswerType mAnswerType;
    /**
     * The JSON key QuestionNo2 is stored here as the sub-question number; as an int it reads 0
     * when the key is missing.
     */
    @SerializedName("QuestionNo2")
    private int mSubQuestionNo;
    @SerializedName("Answer")
    private List<InvAnswer> mAnswerList;

    /**
     * No setters exist for these two flags, so outside deserialization they keep the default
     * false.
     */
    @SerializedName("IsMandatory")
    private boolean mIsMandatory;
    @SerializedName("IsDisabled")
    private boolean mIsDisabled;
    @SerializedName("SelectedAnswer")
    private List<String> mSelectedAnswer;


    public QuestionAnswerItem(int questionNo,
                              String question,
                              InvAnswerType answerType,
                              int subQuestionNo,
                              List<InvAnswer> answerList) {
        mQuestionNo = questionNo;
        mQuestion = question;
        mAnswerType = answerType;
        mSubQuestionNo = subQuestionNo;
        mAnswerList = answerList;
    }

    public int getQuestionNo() {
        return mQuestionNo;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public InvAnswerType getAnswerType() {
        return mAnswerType;
    }

    public int getSubQuestionNo() {
        return mSubQuestionNo;
    }

    public List<InvAnswer> getAnswerList() {
        return mAnswerList;
    }

    public boolean isMandatory() {
        return mIsMandatory;
    }

    public void setSelectedAnswer(List<String> selectedAnswer) {
        this.mSelectedAnswer = selectedAnswer;
    }

    public boolean isDisabled() {
        return mIsDisabled;
    }


    public List<String> getSelectedAnswer() {
        return mSelectedAnswer;
    }

}
