/*
 * Declares Retrofit endpoints for location lookups: countries, cities, towns and districts, plus
 * an address validation POST and a branch phone number query. Town lookup is keyed by city code
 * and district lookup by both city and town codes, so each level is fetched with the codes of the
 * levels above it.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetCountryListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetDistrictListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetTownListResponse;
import com.dorvevel.networking.model.request.atm_branch.ValidateAddressObjectRequest;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.GetBranchPhoneNumberResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AtmBranchService {

    /**
     * The plain and filtered country lists share GetCountryListResponse and differ only in path.
     */
    @GET("country")
    Call<CompositionResponse<GetCountryListResponse>> getCountryList();

    @GET("country/filtered")
    Call<CompositionResponse<GetCountryListResponse>> getFilteredCountryList();

    @GET("city")
    Call<CompositionResponse<GetCityListResponse>> getCityList();

    /**
     * Codes here are primitive long or int, so they are always sent, and a 0 is sent as 0.
     */
    @GET("town")
    Call<CompositionResponse<GetTownListResponse>> getTownList(@Query("CityCode") long CityCode);

    @GET("district")
    Call<CompositionResponse<GetDistrictListResponse>> getDistrictList(@Query("CityCode") long CityCode,
                                                                       @Query("TownCode") long TownCode);

    @POST("user/address/validate")
    Call<CompositionResponse<EmptyResponse>> validateAddressObject(@Body ValidateAddressObjectRequest request);

    @GET("branch/phonenumber")
    Call<CompositionResponse<GetBranchPhoneNumberResponse>> getBranchPhoneNumber(@Query("MainBranchCode") int mainBranchCode);
}
