package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.DynamicFormQuestionChoice

/**
 * label2 takes the first match in list order, so an earlier English label wins over "Tr". "Tr" is
 * matched case-sensitively; "en" ignores case.
 */
data class DynamicFormQuestion(

    @SerializedName("Id")
    var id: Int,

    @SerializedName("AnswerFormat")
    var answerFormat: String,

    @SerializedName("ChoiceList")
    var choiceList: ArrayList<DynamicFormQuestionChoice>,

    @SerializedName("IsRequired")
    var isRequired: Boolean,

    @SerializedName("Label")
    var label: List<DynamicFormQuestionLabel>,

    @SerializedName("Answer")
    var answer: String,

    @SerializedName("MaxValue")
    var maxValue: String?,

    @SerializedName("MinValue")
    var minValue: String?,

    @SerializedName("Length")
    var length: Int

) : Serializable{

    /** Text of the first label whose language is "Tr" or English, or an empty string if there is none. */
    val label2: String get() = label.firstOrNull { it.languageCode == "Tr" || it.languageCode.lowercase() == "en" }?.label ?: ""

}
