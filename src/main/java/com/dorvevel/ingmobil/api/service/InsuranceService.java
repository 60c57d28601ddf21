/*
 * Declares the Retrofit endpoints for insurance: debt lists and payments for two providers,
 * package, offer and premium lookups, policy forms, a policy email, and the home content address
 * lookups. Each method returns an unexecuted Call whose response is converted into a
 * CompositionResponse around that endpoint's payload type. Every product has a confirm endpoint
 * and an execute endpoint with distinct request and response types, and the interface enforces no
 * order between them. Address lookups go down from city through county, district, town, street,
 * building and apartment, and most are POSTs whose criteria travel in a request body.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.insurance.ConfirmAllianzInsurancePaymentRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmAllianzInsurancePaymentResponse;
import com.dorvevel.networking.model.request.insurance.ConfirmAxaInsurancePaymentRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmAxaInsurancePaymentResponse;
import com.dorvevel.networking.model.request.insurance.ConfirmHomeContentInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmHomeContentInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ConfirmIdentityInSafeInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmIdentityInSafeInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ConfirmPasswordSecureInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmPasswordSecureInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ExecuteAllianzInsurancePaymentRequest;
import com.dorvevel.networking.model.request.insurance.ExecuteAllianzInsurancePaymentResponse;
import com.dorvevel.networking.model.request.insurance.ExecuteAxaInsurancePaymentRequest;
import com.dorvevel.networking.model.request.insurance.ExecuteAxaInsurancePaymentResponse;
import com.dorvevel.networking.model.request.insurance.ExecuteHomeContentInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ExecuteHomeContentInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ExecuteIdentityInSafeInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ExecuteIdentityInSafeInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ExecutePasswordSecureInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ExecutePasswordSecureInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListRequest;
import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListResponse;
import com.dorvevel.networking.model.request.insurance.GetAxaInsuranceDebtListResponse;
import com.dorvevel.networking.model.request.insurance.GetAxaInsuranceDebtlistRequest;
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsuranceOfferFromZurichResponse;
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsurancePrimAmountRequest;
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsurancePrimAmountResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceApartmentRequest;
import com.dorvevel.networking.model.request.insurance.GetInsuranceApartmentResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceBuildingRequest;
import com.dorvevel.networking.model.request.insurance.GetInsuranceBuildingResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceCityResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceCountyRequest;
import com.dorvevel.networking.model.request.insurance.GetInsuranceCountyResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceDistrictRequest;
import com.dorvevel.networking.model.request.insurance.GetInsuranceDistrictResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceRiskAddressesResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceStreetRequest;
import com.dorvevel.networking.model.request.insurance.GetInsuranceStreetResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceTownRequest;
import com.dorvevel.networking.model.request.insurance.GetInsuranceTownResponse;
import com.dorvevel.networking.model.request.insurance.GetOfferInformationFromZurichResponse;
import com.dorvevel.networking.model.request.insurance.GetParameterFromPolicyTypeAndStatisticsCodeResponse;
import com.dorvevel.networking.model.request.insurance.GetPrimAmountResponse;
import com.dorvevel.networking.model.request.insurance.GetZurichInformationOfferPolicyFormsInfoResponse;
import com.dorvevel.networking.model.request.insurance.SendPasswordInsuranceDocumentMailRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path; a leading
 * slash would resolve them against the host root instead.
 */
public interface InsuranceService {
    /**
     * The two provider debt lists use separate request and response types, so one cannot be sent
     * in place of the other.
     */
    @POST("insurance/debt/allianz")
    Call<CompositionResponse<GetAllianzInsuranceDebtListResponse>> getAllianzInsuranceDebtList(@Body GetAllianzInsuranceDebtListRequest getAllianzInsuranceDebtListRequest);

    @POST("insurance/debt/axa")
    Call<CompositionResponse<GetAxaInsuranceDebtListResponse>> getAxaInsuranceDebtList(@Body GetAxaInsuranceDebtlistRequest getAxaInsuranceDebtlistRequest);

    /**
     * ProductCode is a String query value; if it is null, Retrofit omits the parameter instead of
     * sending an empty one.
     */
    @GET("insurance/package")
    Call<CompositionResponse<GetParameterFromPolicyTypeAndStatisticsCodeResponse>> getParameterFromPolicyTypeAndStatisticsCode(@Query("ProductCode") String ProductCode);

    /**
     * Sends ProductCode and InstallmentCode as query parameters; either one is dropped from the
     * URL when null.
     */
    @GET("insurance/offer")
    Call<CompositionResponse<GetOfferInformationFromZurichResponse>> getOfferInformationFromZurich(@Query("ProductCode") String ProductCode, @Query("InstallmentCode") String InstallmentCode);

    /**
     * The confirm call and the execute call below take different request types, so data from the
     * confirm response has to be copied into the execute request by the caller.
     */
    @POST("insurance/homecontent/confirm")
    Call<CompositionResponse<ConfirmHomeContentInsuranceResponse>> confirmHomecontentInsurance(@Body ConfirmHomeContentInsuranceRequest confirmHomeContentInsuranceRequest);

    @POST("insurance/homecontent/execute")
    Call<CompositionResponse<ExecuteHomeContentInsuranceResponse>> executeHomecontentInsurance(@Body ExecuteHomeContentInsuranceRequest executeHomeContentInsuranceRequest);

    /**
     * OfferNumber is a primitive long and is always sent, while ContentType and PrintingType are
     * Strings that Retrofit leaves out when null.
     */
    @GET("insurance/form")
    Call<CompositionResponse<GetZurichInformationOfferPolicyFormsInfoResponse>> getZurichInformationOfferPolicyFormsInfo(@Query("OfferNumber") long OfferNumber, @Query("ContentType") String ContentType, @Query("PrintingType") String PrintingType);

    /**
     * The identity-in-safe product follows the same confirm and execute pattern, with its own
     * request and response types for each step.
     */
    @POST("insurance/identityinsafe/confirm")
    Call<CompositionResponse<ConfirmIdentityInSafeInsuranceResponse>> confirmIdentityInSafeInsurance(@Body ConfirmIdentityInSafeInsuranceRequest confirmIdentityInSafeInsuranceRequest);

    @POST("insurance/identityinsafe/execute")
    Call<CompositionResponse<ExecuteIdentityInSafeInsuranceResponse>> executeIdentityInSafeInsurance(@Body ExecuteIdentityInSafeInsuranceRequest executeIdentityInSafeInsuranceRequest);

    /**
     * The password-secure product has its own confirm and execute pair, separate from
     * sendInsurancePolicyAsEmail.
     */
    @POST("insurance/passwordsecure/confirm")
    Call<CompositionResponse<ConfirmPasswordSecureInsuranceResponse>> confirmPasswordSecureInsurance(@Body ConfirmPasswordSecureInsuranceRequest confirmPasswordSecureInsuranceRequest);

    @POST("insurance/passwordsecure/execute")
    Call<CompositionResponse<ExecutePasswordSecureInsuranceResponse>> executePasswordSecureInsurance(@Body ExecutePasswordSecureInsuranceRequest executePasswordSecureInsuranceRequest);

    /**
     * Typed with EmptyResponse, so success carries no payload data.
     */
    @POST("insurance/password/email")
    Call<CompositionResponse<EmptyResponse>> sendInsurancePolicyAsEmail(@Body SendPasswordInsuranceDocumentMailRequest sendPasswordInsuranceDocumentMailRequest);

    /**
     * The general premium lookup takes an InsuranceType query string, while
     * getHomeContentInsurancePrimAmount below posts a request body instead.
     */
    @GET("insurance/prim")
    Call<CompositionResponse<GetPrimAmountResponse>> getPrimAmount(@Query("InsuranceType") String InsuranceType);

    /**
     * Town, street, apartment, building, county and district lookups each post their own request
     * type, so the parent selection travels in the body, not in the query string.
     */
    @POST("insurance/homecontent/address/town")
    Call<CompositionResponse<GetInsuranceTownResponse>> getTownList(@Body GetInsuranceTownRequest getInsuranceTownRequest);

    @POST("insurance/homecontent/address/street")
    Call<CompositionResponse<GetInsuranceStreetResponse>> getStreetList(@Body GetInsuranceStreetRequest getInsuranceStreetRequest);

    @POST("insurance/homecontent/address/apartment")
    Call<CompositionResponse<GetInsuranceApartmentResponse>> getApartmentList(@Body GetInsuranceApartmentRequest getInsuranceApartmentRequest);

    @POST("insurance/homecontent/address/building")
    Call<CompositionResponse<GetInsuranceBuildingResponse>> getBuildingList(@Body GetInsuranceBuildingRequest getInsuranceBuildingRequest);

    @POST("insurance/homecontent/address/county")
    Call<CompositionResponse<GetInsuranceCountyResponse>> getCountyList(@Body GetInsuranceCountyRequest getInsuranceCountyRequest);

    @POST("insurance/homecontent/address/district")
    Call<CompositionResponse<GetInsuranceDistrictResponse>> getDistrictList(@Body GetInsuranceDistrictRequest getInsuranceDistrictRequest);

    /**
     * A GET with no parameters, so the request carries no identifying data of its own.
     */
    @GET("insurance/homecontent/riskadress")
    Call<CompositionResponse<GetInsuranceRiskAddressesResponse>> getInsuranceRiskAddress();

    /**
     * A POST with no body parameter, unlike the other address lookups; Retrofit sends it with an
     * empty request body.
     */
    @POST("insurance/homecontent/address/city")
    Call<CompositionResponse<GetInsuranceCityResponse>> getCityList();

    /**
     * Posts a GetHomeContentInsurancePrimAmountRequest to the home content prim path.
     */
    @POST("insurance/homecontent/prim")
    Call<CompositionResponse<GetHomeContentInsurancePrimAmountResponse>> getHomeContentInsurancePrimAmount(@Body GetHomeContentInsurancePrimAmountRequest getHomeContentInsurancePrimAmountRequest);

    /**
     * A GET with no parameters, so the request names no product or address.
     */
    @GET("insurance/homecontent/offers")
    Call<CompositionResponse<GetHomeContentInsuranceOfferFromZurichResponse>> getHomeContentInsuranceOffers();

    /**
     * The provider payment confirm calls use separate request types, and their execute calls below
     * do the same; each provider pair has to be kept in step when its models change.
     */
    @POST("insurance/allianz/confirm")
    Call<CompositionResponse<ConfirmAllianzInsurancePaymentResponse>> confirmAllianzInsurance(@Body ConfirmAllianzInsurancePaymentRequest confirmAllianzInsuranceRequest);

    @POST("insurance/axa/confirm")
    Call<CompositionResponse<ConfirmAxaInsurancePaymentResponse>> confirmAxaInsurance(@Body ConfirmAxaInsurancePaymentRequest confirmAxaInsuranceRequest);

    @POST("insurance/allianz/execute")
    Call<CompositionResponse<ExecuteAllianzInsurancePaymentResponse>> executeAllianzInsurance(@Body ExecuteAllianzInsurancePaymentRequest executeAllianzInsuranceRequest);

    @POST("insurance/axa/execute")
    Call<CompositionResponse<ExecuteAxaInsurancePaymentResponse>> executeAxaInsurance(@Body ExecuteAxaInsurancePaymentRequest executeAxaInsuranceRequest);
}
