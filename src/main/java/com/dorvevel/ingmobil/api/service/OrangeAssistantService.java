/*
 * Declares the Retrofit calls for the orange assistant: listing categories for a menu, and
 * confirming then executing an own money transfer rule, each reply parsed into
 * CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.OaMenuEnum;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleRequest;
import com.dorvevel.networking.model.request.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;
import com.dorvevel.networking.model.response.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrangeAssistantService {

    /**
     * The OaMenuEnum is turned into the menu query value by Retrofit's string conversion, toString
     * by default, and a null value leaves the parameter out.
     */
    @GET("orangeassistant/categories")
    Call<CompositionResponse<GetOrangeAssistantCategoryListResponse>> getOrangeAssistantCategories(@Query("menu") OaMenuEnum oaMenuEnum);

    /**
     * Confirm and execute use separate request and response types under the same rule path,
     * differing only in the last segment.
     */
    @POST("orangeassistant/rule/moneytransfer/own/confirm")
    Call<CompositionResponse<ConfirmOrangeAssistantMoneyTransferRuleResponse>> confirmOrangeAssistantOwnMoneyTransferRule(@Body ConfirmOrangeAssistantMoneyTransferRuleRequest requestBody);

    @POST("orangeassistant/rule/moneytransfer/own/execute")
    Call<CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse>> executeOrangeAssistantOwnMoneyTransferRule(@Body ExecuteOrangeAssistantMoneyTransferRuleRequest requestBody);
}
