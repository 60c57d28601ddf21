/*
 * Declares Retrofit endpoints for the approval workflow: lookups of statuses, group levels, rule
 * sets, users and details, a transaction list query sent by POST, and the approve action. Each
 * method returns an unsent Call whose reply is parsed into a CompositionResponse around the named
 * payload.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.approval.ApproveRequest;
import com.dorvevel.networking.model.request.approval.ApproveResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalDetailResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalGroupLevelsResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalRuleSetResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalStatusListResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalTransactionListRequest;
import com.dorvevel.networking.model.request.approval.GetApprovalTransactionListResponse;
import com.dorvevel.networking.model.request.approval.GetApprovalUserResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApprovalService {

    @GET("approval/status")
    Call<CompositionResponse<GetApprovalStatusListResponse>> getApprovalStatusList();

    /**
     * The two long IDs are primitives, so they are always sent, and 0 goes out as 0 rather than
     * being left out. Only a null InserterUserCode drops its parameter.
     */
    @GET("approval/user")
    Call<CompositionResponse<GetApprovalUserResponse>> getApprovalUser(@Query("InserterUserCode") String InserterUserCode,
                                                                       @Query("ProcessId") long ProcessId,
                                                                       @Query("ApprovalId") long ApprovalId);

    @GET("approval/group/level")
    Call<CompositionResponse<GetApprovalGroupLevelsResponse>> getApprovalGroupLevels();

    @GET("approval/ruleset")
    Call<CompositionResponse<GetApprovalRuleSetResponse>> getApprovalRuleSet();

    /**
     * Uses the same ApprovalId query key as getApprovalUser, so one approval's ID can feed both
     * lookups.
     */
    @GET("approval/detail")
    Call<CompositionResponse<GetApprovalDetailResponse>> getApprovalDetail(@Query("ApprovalId") long ApprovalId);

    /**
     * The list query is a POST because its filters travel in the request body, not in the query
     * string.
     */
    @POST("approval/list")
    Call<CompositionResponse<GetApprovalTransactionListResponse>> getApprovalTransactionList(@Body GetApprovalTransactionListRequest request);

    @POST("approval/approve")
    Call<CompositionResponse<ApproveResponse>> approve(@Body ApproveRequest request);
}
