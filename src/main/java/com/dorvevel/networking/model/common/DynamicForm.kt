/*
 * Gson model of a form: an optional title plus the questions read from the "QuestionList" key.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicForm(
    @SerializedName("Title")
    var title: String?,
    @SerializedName("QuestionList")
    var questionList: List<DynamicFormQuestion>) : Serializable
