/*
 * Declares two POST endpoints for branch transactions, one fetching a detail and one approving.
 * Each takes its request object as the body and returns an unsent Call whose reply is parsed into
 * a CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.common.BranchTransactionApproveRequest;
import com.dorvevel.networking.model.common.BranchTransactionApproveResponse;
import com.dorvevel.networking.model.common.BranchTransactionDetail;
import com.dorvevel.networking.model.common.BranchTransactionDetailRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BranchTransactionService {

    /**
     * Returns the BranchTransactionDetail model directly inside the wrapper, not a separate
     * response type.
     */
    @POST("branchtransaction/detail")
    Call<CompositionResponse<BranchTransactionDetail>> getDetail(@Body BranchTransactionDetailRequest request);

    @POST("branchtransaction/approve")
    Call<CompositionResponse<BranchTransactionApproveResponse>> approve(@Body BranchTransactionApproveRequest request);
}
