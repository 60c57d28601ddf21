/*
 * Wraps remote card-settings calls that read and write the statement date preference, debit and
 * general card permission settings, linked accounts and the automatic payment account. Every
 * method follows one pattern. It builds a typed request holding the card and the session's request
 * header, signals onBeforeRequest, and posts the request as JSON through the application-wide API
 * client. Results come back through a single AutomaticPaymentCallback. On every success and error
 * path onAfterRequest runs before any result callback, so a caller can pair the before and after
 * calls to drive a progress indicator. The class keeps no state; the client, base URL and header
 * are read from the application singleton on each call.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.AutomaticPaymentSelectedOrNot;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.DebitCardPermissionSettings;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;
import com.dorvevel.networking.model.request.card.ExecuteCardPermissionSettingsRequest;
import com.dorvevel.networking.model.request.card.ExecuteCreditCardSettingsAutomaticPaymentAccountRequest;
import com.dorvevel.networking.model.request.card.ExecuteCreditCardSettingsLinkAccountsRequest;
import com.dorvevel.networking.model.request.card.ExecuteCreditCardStatementDateRequest;
import com.dorvevel.networking.model.request.card.ExecuteDebitCardPermissionSettingsRequest;
import com.dorvevel.networking.model.request.card.GetCardPermissionSettingsRequest;
import com.dorvevel.networking.model.request.card.GetCreditCardAutomaticPaymentAccountListRequest;
import com.dorvevel.networking.model.request.card.GetCreditCardSettingsLinkAccountsRequest;
import com.dorvevel.networking.model.request.card.GetCreditCardStatementDateRequest;
import com.dorvevel.networking.model.request.card.GetDebitCardPermissionSettingsRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCreditCardStatementDateResponse;
import com.dorvevel.networking.model.response.card.GetCardPermissionSettingsResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardAutomaticPaymentAccountListResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardSettingsLinkAccountsResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardStatementDateResponse;
import com.dorvevel.networking.model.response.card.GetDebitCardPermissionSettingsResponse;

import java.util.List;

/**
 * Holds no fields, so one instance can serve several screens; concurrent calls share only the
 * application singleton's client and session header.
 */
public final class CardSettingsService {
    /**
     * Asks the server for the card's statement date preference and delivers it later through
     * onStatementDatePreference; nothing is returned directly because the answer only exists once
     * the response handler runs.
     */
    public final void getStatementDatePreference(Card card, final AutomaticPaymentCallback callback) {
        GetCreditCardStatementDateRequest getCreditCardStatementDateRequest = new GetCreditCardStatementDateRequest();
        getCreditCardStatementDateRequest.setCard(card);
        // The header is read from the session before the try block, so a failure while reaching
        // the application singleton here propagates to the caller instead of reaching the catch
        // below.
        getCreditCardStatementDateRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // onBeforeRequest sits inside the try so that if it, or anything up to postJson,
            // throws, the catch still calls onAfterRequest and the caller's before/after pairing
            // stays balanced.
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // Runs when the post succeeds; it unwraps the CompositionResponse to reach the typed
            // payload.
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    // Both casts assume the parsed payload matches the type the request reports
                    // through getResponseType, which is passed as the last postJson argument.
                    GetCreditCardStatementDateResponse getCreditCardStatementDateResponse = (GetCreditCardStatementDateResponse) ((CompositionResponse) response).getResponse();
                    StatementDatePreferenceType statementDatePreferenceType = getCreditCardStatementDateResponse.getStatementDatePreferenceType();
                    // onAfterRequest comes before the result callback, so a caller that reacts to
                    // the result, for example by starting another request, sees the earlier one
                    // already closed.
                    callback.onAfterRequest();
                    callback.onStatementDatePreference(statementDatePreferenceType);
                }
            };
            // Network or server failures arrive here as a VolleyError and are passed on unchanged
            // after the request is closed.
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            // The endpoint is the client's base URL plus a fixed path. The body comes from
            // toJsonObject, and the HTTP headers come from headerToMap applied to the same header
            // set on the request.
            apiClient.client.postJson(apiClient.baseUrl + "/card/settings/statementdate/get",
                    apiClient.toJsonObject(getCreditCardStatementDateRequest),
                    apiClient.headerToMap(getCreditCardStatementDateRequest.getHeader()), responseHandler, errorCallback,
                    getCreditCardStatementDateRequest.getResponseType());
        } catch (Exception e) {
            // A synchronous failure before or during the post only closes the request: no error
            // callback fires and the exception goes no further.
            callback.onAfterRequest();
        }
    }

    /**
     * Sends a new statement date preference for the card; on success the caller is told only
     * through onCompleted and is not handed a stored value.
     */
    public final void setStatementDatePreference(Card card, StatementDatePreferenceType statementDatePreferenceType, final AutomaticPaymentCallback callback) {
        ExecuteCreditCardStatementDateRequest executeCreditCardStatementDateRequest = new ExecuteCreditCardStatementDateRequest();
        executeCreditCardStatementDateRequest.setCard(card);
        executeCreditCardStatementDateRequest.setStatementDatePreferenceType(statementDatePreferenceType);
        executeCreditCardStatementDateRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // Fires before the API client is fetched, so a progress indicator starts even if the
            // later lookup or serialization throws and the catch then closes it.
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    ExecuteCreditCardStatementDateResponse executeCreditCardStatementDateResponse = (ExecuteCreditCardStatementDateResponse) ((CompositionResponse) response).getResponse();
                    StatementDatePreferenceType statementDatePreferenceType2 = executeCreditCardStatementDateResponse.getStatementDatePreferenceType();
                    callback.onAfterRequest();
                    callback.onCompleted();
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            // Body and header construction match the read call; only the path and the request type
            // differ.
            apiClient.client.postJson(apiClient.baseUrl + "/card/settings/statementdate/set",
                    apiClient.toJsonObject(executeCreditCardStatementDateRequest),
                    apiClient.headerToMap(executeCreditCardStatementDateRequest.getHeader()), responseHandler, errorCallback,
                    executeCreditCardStatementDateRequest.getResponseType());
        } catch (Exception e) {
            // As in the read method, an exception here ends with onAfterRequest alone.
            callback.onAfterRequest();
        }
    }

    /**
     * Reads the debit card's permission settings and delivers them through onCardPermissions.
     * getCardPermissionSettings uses the same callback, so a callback shared between both reads
     * receives both results the same way.
     */
    public final void getDebitCardPermissionSettings(Card card, final AutomaticPaymentCallback callback) {
        GetDebitCardPermissionSettingsRequest getDebitCardPermissionSettingsRequest = new GetDebitCardPermissionSettingsRequest();
        getDebitCardPermissionSettingsRequest.setCard(card);
        getDebitCardPermissionSettingsRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    GetDebitCardPermissionSettingsResponse getDebitCardPermissionSettingsResponse = (GetDebitCardPermissionSettingsResponse) ((CompositionResponse) response).getResponse();
                    // The debit response yields a CardPermissionSettings, while the matching write
                    // method takes a DebitCardPermissionSettings.
                    CardPermissionSettings cardPermissionSettings = getDebitCardPermissionSettingsResponse.getCardPermissionSettings();
                    callback.onAfterRequest();
                    callback.onCardPermissions(cardPermissionSettings);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            // Debit permissions use their own debit card path; the general card permission calls
            // below post to a separate path.
            apiClient.client.postJson(apiClient.baseUrl + "/card/debitcard/settings/permission/get",
                    apiClient.toJsonObject(getDebitCardPermissionSettingsRequest),
                    apiClient.headerToMap(getDebitCardPermissionSettingsRequest.getHeader()), responseHandler, errorCallback,
                    getDebitCardPermissionSettingsRequest.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Writes debit card permission settings; success is reported through onCancel with no payload.
     */
    public final void setDebitCardPermissionSettings(Card card, DebitCardPermissionSettings debitCardPermissionSettings, final AutomaticPaymentCallback callback) {
        ExecuteDebitCardPermissionSettingsRequest executeDebitCardPermissionSettingsRequest = new ExecuteDebitCardPermissionSettingsRequest();
        executeDebitCardPermissionSettingsRequest.setCard(card);
        executeDebitCardPermissionSettingsRequest.setCardPermissionSettings(debitCardPermissionSettings);
        executeDebitCardPermissionSettingsRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            // The response body is not read on success; the handler only closes the request and
            // signals onCancel.
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    callback.onAfterRequest();
                    callback.onCancel();
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/card/debitcard/settings/permission/set",
                    apiClient.toJsonObject(executeDebitCardPermissionSettingsRequest),
                    apiClient.headerToMap(executeDebitCardPermissionSettingsRequest.getHeader()), responseHandler, errorCallback,
                    executeDebitCardPermissionSettingsRequest.getResponseType());
        } catch (Exception e) {
            // Only onAfterRequest runs here, whereas the catch in setCardPermissionSettings also
            // reports the exception.
            callback.onAfterRequest();
        }
    }

    /**
     * Reads the permission settings for a card through the general card path and reports them
     * through onCardPermissions.
     */
    public final void getCardPermissionSettings(Card card, final AutomaticPaymentCallback callback) {
        GetCardPermissionSettingsRequest getCardPermissionSettingsRequest = new GetCardPermissionSettingsRequest();
        getCardPermissionSettingsRequest.setCard(card);
        getCardPermissionSettingsRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    GetCardPermissionSettingsResponse getCardPermissionSettingsResponse = (GetCardPermissionSettingsResponse) ((CompositionResponse) response).getResponse();
                    CardPermissionSettings cardPermissionSettings = getCardPermissionSettingsResponse.getCardPermissionSettings();
                    callback.onAfterRequest();
                    callback.onCardPermissions(cardPermissionSettings);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/card/settings/permission/get",
                    apiClient.toJsonObject(getCardPermissionSettingsRequest),
                    apiClient.headerToMap(getCardPermissionSettingsRequest.getHeader()), responseHandler, errorCallback,
                    getCardPermissionSettingsRequest.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Writes card permission settings with the general settings type and reports success through
     * onCancel, mirroring the debit variant.
     */
    public final void setCardPermissionSettings(Card card, CardPermissionSettings cardPermissionSettings, final AutomaticPaymentCallback callback) {
        ExecuteCardPermissionSettingsRequest executeCardPermissionSettingsRequest = new ExecuteCardPermissionSettingsRequest();
        executeCardPermissionSettingsRequest.setCard(card);
        executeCardPermissionSettingsRequest.setCardPermissionSettings(cardPermissionSettings);
        executeCardPermissionSettingsRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    callback.onAfterRequest();
                    callback.onCancel();
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/card/settings/permission/set",
                    apiClient.toJsonObject(executeCardPermissionSettingsRequest),
                    apiClient.headerToMap(executeCardPermissionSettingsRequest.getHeader()), responseHandler, errorCallback,
                    executeCardPermissionSettingsRequest.getResponseType());
        } catch (Exception e) {
            // This catch both closes the request and reports the exception through
            // onResponseError, wrapped in a VolleyError, so callers see local failures on the same
            // path as network ones.
            callback.onAfterRequest();
            callback.onResponseError(new VolleyError(e));
        }
    }

    /**
     * Reads the accounts linked to a credit card and delivers the list through onLinkedAccounts as
     * the response object returns it, without filtering.
     */
    public final void getLinkToAccounts(Card card, final AutomaticPaymentCallback callback) {
        GetCreditCardSettingsLinkAccountsRequest getCreditCardSettingsLinkAccountsRequest = new GetCreditCardSettingsLinkAccountsRequest();
        getCreditCardSettingsLinkAccountsRequest.setCard(card);
        getCreditCardSettingsLinkAccountsRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    GetCreditCardSettingsLinkAccountsResponse getCreditCardSettingsLinkAccountsResponse = (GetCreditCardSettingsLinkAccountsResponse) ((CompositionResponse) response).getResponse();
                    // No check is made on the list before it reaches the caller, so an empty or
                    // null list is passed on as is.
                    List<LinkToAccount> linkToAccounts = getCreditCardSettingsLinkAccountsResponse.getLinkToAccounts();
                    callback.onAfterRequest();
                    callback.onLinkedAccounts(linkToAccounts);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/card/settings/linkaccounts/get",
                    apiClient.toJsonObject(getCreditCardSettingsLinkAccountsRequest),
                    apiClient.headerToMap(getCreditCardSettingsLinkAccountsRequest.getHeader()), responseHandler, errorCallback,
                    getCreditCardSettingsLinkAccountsRequest.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Sends the full list of linked accounts for the card; success is signalled through onRetry
     * with no payload.
     */
    public final void setLinkToAccounts(Card card, List<LinkToAccount> list, final AutomaticPaymentCallback callback) {
        ExecuteCreditCardSettingsLinkAccountsRequest executeCreditCardSettingsLinkAccountsRequest = new ExecuteCreditCardSettingsLinkAccountsRequest();
        executeCreditCardSettingsLinkAccountsRequest.setCard(card);
        // The caller's list is placed on the request as given, and toJsonObject serializes it with
        // the rest of the request, so its contents decide what the server receives.
        executeCreditCardSettingsLinkAccountsRequest.setLinkToAccounts(list);
        executeCreditCardSettingsLinkAccountsRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    callback.onAfterRequest();
                    callback.onRetry();
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/card/settings/linkaccounts/set",
                    apiClient.toJsonObject(executeCreditCardSettingsLinkAccountsRequest),
                    apiClient.headerToMap(executeCreditCardSettingsLinkAccountsRequest.getHeader()), responseHandler, errorCallback,
                    executeCreditCardSettingsLinkAccountsRequest.getResponseType());
        } catch (Exception e) {
            // Local failures here only close the request; no error reaches the callback.
            callback.onAfterRequest();
        }
    }

    /**
     * Fetches the automatic payment account list for the card and reports a single item, or null,
     * through onAutomaticPaymentAccount.
     */
    public final void getAutomaticPaymentAccount(Card card, final AutomaticPaymentCallback callback) {
        GetCreditCardAutomaticPaymentAccountListRequest getCreditCardAutomaticPaymentAccountListRequest = new GetCreditCardAutomaticPaymentAccountListRequest();
        getCreditCardAutomaticPaymentAccountListRequest.setCard(card);
        getCreditCardAutomaticPaymentAccountListRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    GetCreditCardAutomaticPaymentAccountListResponse getCreditCardAutomaticPaymentAccountListResponse = (GetCreditCardAutomaticPaymentAccountListResponse) ((CompositionResponse) response).getResponse();
                    // The list must be non-null, since size() is called on it in the next step.
                    List<AutomaticPaymentAccountListItemModel> automaticPaymentAccountList = getCreditCardAutomaticPaymentAccountListResponse.getmAutomaticPaymentAccountList();
                    // only the first account of the list is reported
                    AutomaticPaymentAccountListItemModel automaticPaymentAccountListItemModel = automaticPaymentAccountList.size() > 0 ? automaticPaymentAccountList.get(0) : null;
                    // A response with three accounts yields the first of them. An empty list
                    // yields null, so onAutomaticPaymentAccount must accept null.
                    callback.onAfterRequest();
                    callback.onAutomaticPaymentAccount(automaticPaymentAccountListItemModel);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            // The request carries only the card and the session header.
            apiClient.client.postJson(apiClient.baseUrl + "/card/automaticpayment/accountlist/get",
                    apiClient.toJsonObject(getCreditCardAutomaticPaymentAccountListRequest),
                    apiClient.headerToMap(getCreditCardAutomaticPaymentAccountListRequest.getHeader()), responseHandler, errorCallback,
                    getCreditCardAutomaticPaymentAccountListRequest.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * Saves the automatic payment setup. The card, the paying account, the order preference and
     * the selected-or-not flag all go in one request, and success is reported through onClose.
     */
    public final void setAutomaticPaymentAccount(Card card, Account account, AutomaticPaymentOrderPreferenceType automaticPaymentOrderPreferenceType, AutomaticPaymentSelectedOrNot automaticPaymentSelectedOrNot, final AutomaticPaymentCallback callback) {
        ExecuteCreditCardSettingsAutomaticPaymentAccountRequest executeCreditCardSettingsAutomaticPaymentAccountRequest = new ExecuteCreditCardSettingsAutomaticPaymentAccountRequest();
        executeCreditCardSettingsAutomaticPaymentAccountRequest.setCard(card);
        executeCreditCardSettingsAutomaticPaymentAccountRequest.setAccount(account);
        executeCreditCardSettingsAutomaticPaymentAccountRequest.setAutomaticPaymentOrderPreferenceType(automaticPaymentOrderPreferenceType);
        executeCreditCardSettingsAutomaticPaymentAccountRequest.setAutomaticPaymentSelectedOrNot(automaticPaymentSelectedOrNot);
        executeCreditCardSettingsAutomaticPaymentAccountRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    callback.onAfterRequest();
                    // Success carries no data; the caller learns only that the save finished.
                    callback.onClose();
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/card/automaticpayment/set",
                    apiClient.toJsonObject(executeCreditCardSettingsAutomaticPaymentAccountRequest),
                    apiClient.headerToMap(executeCreditCardSettingsAutomaticPaymentAccountRequest.getHeader()), responseHandler, errorCallback,
                    executeCreditCardSettingsAutomaticPaymentAccountRequest.getResponseType());
        } catch (Exception e) {
            // As in setCardPermissionSettings, a local exception is both closed and reported as a
            // VolleyError wrapping the cause, so the caller's error path handles it like a network
            // failure.
            callback.onAfterRequest();
            callback.onResponseError(new VolleyError(e));
        }
    }
}
