/*
 * Fetches reference lists (the user's e-mails, banks, the cities of a bank, and the EFT branches
 * of a bank in a city) from the application's API client and hands them to callback objects. Each
 * method builds a request stamped with the session's request header and calls onBeforeRequest. It
 * then sends the request either through the generic apiClient.send or by posting JSON to a URL
 * built from baseUrl with codes as query parameters. The success and error handlers call
 * onAfterRequest before delivering the list or the VolleyError. Results arrive asynchronously, so
 * every method returns before any callback but onBeforeRequest has run.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.request.atm_branch.GetBankCityListRequest;
import com.dorvevel.networking.model.request.atm_branch.GetBankListRequest;
import com.dorvevel.networking.model.request.atm_branch.GetEFTBranchListRequest;
import com.dorvevel.networking.model.request.user_operations.GetUserEmailListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.GetBankListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;
import com.dorvevel.networking.model.response.atm_branch.GetEFTBranchListResponse;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields, so instances carry no state of their own; each call reads the header and API
 * client from the INGApplication singleton at call time.
 */
public class BankDataService implements Serializable {
    /**
     * Uses the generic send path, unlike getCities and getEftBranches, which post to an explicit
     * URL themselves.
     */
    public final void getUserEmails(EmailListCallback callback) {
        try {
            // Calling this inside the try means an exception from onBeforeRequest still reaches
            // the catch and its onAfterRequest.
            callback.onBeforeRequest();
            GetUserEmailListRequest request = new GetUserEmailListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    // The handler receives a CompositionResponse wrapping the typed response, so
                    // the inner cast must match the request sent.
                    CompositionResponse compositionResponse = (CompositionResponse) response;
                    // Here onAfterRequest runs after the outer cast, so a wrong wrapper type skips
                    // it.
                    callback.onAfterRequest();
                    callback.onEmails(((GetUserEmailListResponse) compositionResponse.getResponse()).getEmailList());
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError e) {
                    callback.onAfterRequest();
                    callback.onResponseError(e);
                }
            });
            // Returning here does not mean the request finished; the handlers above fire later.
            return;
        } catch (Exception ex) {
            // A synchronous failure only closes the request: the callback gets no onResponseError,
            // whereas getEftBranches and getCities also report one.
            callback.onAfterRequest();
            return;
        }
    }

    /**
     * The request is built and filled before the try, so an exception while setting the header,
     * bank or city propagates to the caller without any callback.
     */
    public final void getEftBranches(Bank bank, City city, EftBranchListCallback callback) {
        GetEFTBranchListRequest request = new GetEFTBranchListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setBank(bank);
        request.setCity(city);
        try {
            callback.onBeforeRequest();
            // A null bank or city fails on getCode inside the try, which ends in onAfterRequest
            // and onResponseError.
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // Bank and city codes are passed as query parameters
            apiClient.client.postJson(apiClient.baseUrl + "/EFTBranch?BankCode=" + request.getBank().getCode()
                    + "&CityCode=" + request.getCity().getCode(),
                    apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()),
                    new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    // The list is extracted before onAfterRequest, so a cast failure in this line
                    // skips onAfterRequest and onEftBranches.
                    List<EFTBranch> localeftBranchList = ((GetEFTBranchListResponse) ((CompositionResponse) response).getResponse()).geteFTBranchList();
                    callback.onAfterRequest();
                    callback.onEftBranches(localeftBranchList);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError e) {
                    callback.onAfterRequest();
                    callback.onResponseError(e);
                }
            }, request.getResponseType());
            return;
        } catch (Exception ex) {
            callback.onAfterRequest();
            // Wrapping the exception in a VolleyError lets callers handle local failures through
            // the same onResponseError path as network errors.
            callback.onResponseError(new VolleyError(ex));
            return;
        }
    }

    /**
     * Needs no input besides the session header and uses the generic send path.
     */
    public final void getBanks(BankListCallback callback) {
        GetBankListRequest request = new GetBankListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    // The list is read before onAfterRequest, in the same order as the EFT branch
                    // handler.
                    List<Bank> localbankList = ((GetBankListResponse) ((CompositionResponse) response).getResponse()).getBankList();
                    callback.onAfterRequest();
                    callback.onBanks(localbankList);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError e) {
                    callback.onAfterRequest();
                    callback.onResponseError(e);
                }
            });
            return;
        } catch (Exception ex) {
            // As in getUserEmails, a synchronous failure here reaches the callback only as
            // onAfterRequest.
            callback.onAfterRequest();
            return;
        }
    }

    /**
     * Posts to the bank-scoped city endpoint with the bank's code as BankCode, so the bank must be
     * set and non-null.
     */
    public final void getCities(Bank bank, CityListCallback callback) {
        GetBankCityListRequest request = new GetBankCityListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setBank(bank);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // With a null bank, the failure is caught below and reported through onResponseError.
            apiClient.client.postJson(apiClient.baseUrl + "/city/bank?BankCode=" + request.getBank().getCode(),
                    apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()),
                    new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    // A wrapper that is not a CompositionResponse or an inner response that is not
                    // a GetCityListResponse throws before onAfterRequest.
                    List<City> localcityList = ((GetCityListResponse) ((CompositionResponse) response).getResponse()).getCityList();
                    callback.onAfterRequest();
                    callback.onCities(localcityList);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError e) {
                    callback.onAfterRequest();
                    callback.onResponseError(e);
                }
            }, request.getResponseType());
            return;
        } catch (Exception ex) {
            callback.onAfterRequest();
            // Same wrapping as getEftBranches, so an empty or broken bank yields an
            // onResponseError rather than silence.
            callback.onResponseError(new VolleyError(ex));
            return;
        }
    }
}
