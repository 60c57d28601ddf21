/*
 * Declares the Retrofit endpoints under the unica path: customer coupon, offer list and detail, a
 * bundled fund form, session start, event and end, offer retrieval, and two limit calls. Each
 * method posts its request model as the body and returns a Call wrapping a CompositionResponse,
 * which is sent only when executed or enqueued. The outer variants reuse the request and response
 * models of their plain counterparts, so one model change affects both; session end has no outer
 * counterpart.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailRequest;
import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailResponse;
import com.dorvevel.networking.model.request.campaigns.UnicaOffersListRequest;
import com.dorvevel.networking.model.request.campaigns.UnicaOffersListResponse;
import com.dorvevel.networking.model.request.hybrid.HibritUnicaLimitExecuteRequest;
import com.dorvevel.networking.model.request.hybrid.HibritUnicaLimitRecommendedRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.request.unica.UnicaEndSessionRequest;
import com.dorvevel.networking.model.request.unica.UnicaFundBundledCreateRequest;
import com.dorvevel.networking.model.request.unica.UnicaGetCustomerCouponRequest;
import com.dorvevel.networking.model.request.unica.UnicaGetOffersRequest;
import com.dorvevel.networking.model.request.unica.UnicaPostEventRequest;
import com.dorvevel.networking.model.request.unica.UnicaStartSessionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUnicaLimitExecuteResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUnicaLimitRecommendedResponse;
import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetCustomerCouponResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UnicaService {
    @POST("unica/coupon")
    Call<CompositionResponse<UnicaGetCustomerCouponResponse>> unicaGetCustomerCoupon(@Body UnicaGetCustomerCouponRequest request);

    @POST("unica/list")
    Call<CompositionResponse<UnicaOffersListResponse>> unicaCampaignList(@Body UnicaOffersListRequest request);

    @POST("unica/detail")
    Call<CompositionResponse<UnicaOfferDetailResponse>> unicaCampaignDetail(@Body UnicaOfferDetailRequest request);

    /**
     * Typed with EmptyResponse, which UserOperationsService also uses for several of its calls.
     */
    @POST("unica/fundbundledcreateform")
    Call<CompositionResponse<EmptyResponse>> unicaFundBundledCreateForm(@Body UnicaFundBundledCreateRequest request);

    /**
     * Session start and event share their models with the outer versions below; only the path
     * prefix differs.
     */
    @POST("unica/start")
    Call<CompositionResponse<UnicaStartSessionResponse>> unicaStartSession(@Body UnicaStartSessionRequest request);

    @POST("unica/event")
    Call<CompositionResponse<UnicaPostEventResponse>> unicaPostEvent(@Body UnicaPostEventRequest request);

    @POST("unica/end")
    Call<CompositionResponse<UnicaEndSessionResponse>> unicaEndSession(@Body UnicaEndSessionRequest request);

    /**
     * The trailing slash is part of the path and is sent as written, unlike the outer offers path.
     */
    @POST("unica/offers/")
    Call<CompositionResponse<UnicaGetOffersResponse>> unicaGetOffers(@Body UnicaGetOffersRequest request);

    @POST("unica/outer/offers")
    Call<CompositionResponse<UnicaGetOffersResponse>> unicaGetOuterOffers(@Body UnicaGetOffersRequest request);

    @POST("unica/outer/start")
    Call<CompositionResponse<UnicaStartSessionResponse>> unicaStartOuterSession(@Body UnicaStartSessionRequest request);

    @POST("unica/outer/event")
    Call<CompositionResponse<UnicaPostEventResponse>> unicaPostOuterEvent(@Body UnicaPostEventRequest request);

    /**
     * The path is sent exactly as written; the method name plays no part in the request.
     */
    @POST("unica/limit/recomended")
    Call<CompositionResponse<HibritUnicaLimitRecommendedResponse>> hybridUnicaLimitRecommended(@Body HibritUnicaLimitRecommendedRequest request);

    /**
     * Pairs with hybridUnicaLimitRecommended in name only; the two take unrelated request models,
     * and nothing here links their calls.
     */
    @POST("unica/limit/execute")
    Call<CompositionResponse<HibritUnicaLimitExecuteResponse>> hybridUnicaLimitExecute(@Body HibritUnicaLimitExecuteRequest request);

}
