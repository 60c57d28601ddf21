/*
 * Wraps the Orange Extra backend calls as static methods that report back through listener
 * interfaces. A service handle is taken once from the NetworkManager singleton when the class
 * loads, and every call except the open-account pair uses it; those two fetch the account service
 * on each call. Each listener-based method builds a ResponseCallback that unwraps the
 * CompositionResponse payload and forwards it to one listener method, calls onBeforeRequest, then
 * enqueues the Retrofit call so results arrive asynchronously. Several features split into a
 * confirm call and a later execute call that takes an int. One lookup uses the coroutine calling
 * shape instead of a listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.OrangeExtraService;
import com.dorvevel.networking.model.cif.CIFAddress;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.OaRuleType;
import com.dorvevel.networking.model.request.orange_account.ConfirmOpenOrangeAccountRequest;
import com.dorvevel.networking.model.request.orange_account.ExecuteOpenOrangeAccountRequest;
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmDebitCardApplicationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmDebitCardApplicationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmOrangeExtraActivationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmOrangeExtraActivationResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmTECampaignRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ConfirmTECampaignResponse;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteDebitCardApplicationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteOrangeExtraActivationRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteTECampaignRequest;
import com.dorvevel.networking.model.request.turuncu_extra.ExecuteTECampaignResponse;
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryRequest;
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraPaymentCategoryResponse;
import com.dorvevel.networking.model.request.turuncu_extra.GetOrangeExtraTargetAmountsResponse;
import com.dorvevel.networking.model.request.turuncu_extra.GetTECampaignParameterRequest;
import com.dorvevel.networking.model.request.turuncu_extra.GetTECampaignParameterResponse;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraActivationWithDebitCardRequest;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraActivePeriodStatusResponse;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraPaymentTransactionTypeEnum;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraTransactionListRequest;
import com.dorvevel.networking.model.request.turuncu_extra.OrangeExtraTransactionListResponse;
import com.dorvevel.networking.model.request.turuncu_extra.TECampaignCustomerDetailRequest;
import com.dorvevel.networking.model.request.turuncu_extra.TECampaignCustomerDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;

import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Network calls for the Orange Extra (Turuncu Extra) feature.
 */
public final class OrangeExtraRequests {

    /**
     * Holder for the activation check; its method is static, so this instance carries no state.
     */
    public static final OrangeExtraChecker checker = new OrangeExtraChecker((byte) 0);
    /**
     * Resolved once in the static initializer and shared by every call except the open-account
     * pair.
     */
    private static final OrangeExtraService orangeExtraService;

    static {
        NetworkManager networkManager = NetworkManager.getInstance();
        // NetworkManager.getInstance() must be non-null when this class first loads; otherwise
        // this check throws and class initialization fails.
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        orangeExtraService = networkManager.getOrangeExtraService();
    }

    /**
     * Lets the nested checker reach the shared service.
     */
    public static final OrangeExtraService getOrangeExtraService() {
        return orangeExtraService;
    }

    /**
     * Loads payment categories for the given date string, which goes into the request unchanged
     * with no format check here. Only onSuccess is overridden, so failures are left to
     * ResponseCallback's own handling.
     */
    public static void getPaymentCategory(String date, final PaymentCategoryListener listener) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                // A missing inner payload throws here instead of reaching the listener as null.
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onPaymentCategoryLoaded((GetOrangeExtraPaymentCategoryResponse) result);
            }
        };
        // Runs before enqueue, so the listener's pre-request hook always comes before any
        // asynchronous callback.
        listener.onBeforeRequest();
        final Call<CompositionResponse<GetOrangeExtraPaymentCategoryResponse>> call = orangeExtraService.getOrangeExtraPaymentCategory(new GetOrangeExtraPaymentCategoryRequest(date));
        call.enqueue((Callback) callback);
    }

    /**
     * Confirm step of activation: sends the flag and hands the server's confirmation to
     * onActivationConfirmed. Unlike most methods here it overrides onFail.
     */
    public static void activateOrangeExtra(final boolean b, final PaymentCategoryListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onActivationConfirmed((ConfirmOrangeExtraActivationResponse) result);
            }

            @Override
            public final void onFail(INGError ingError) {
                // The error goes to onResult first, then onAfterRequest is called, in that order.
                listener.onResult(ingError);
                listener.onAfterRequest();
            }
        };
        listener.onBeforeRequest();
        final Call<CompositionResponse<ConfirmOrangeExtraActivationResponse>> call = orangeExtraService.confirmOrangeExtraActivation(new ConfirmOrangeExtraActivationRequest(b));
        call.enqueue((Callback) callback);
    }

    /**
     * Execute step of activation, built from the given int; the server's reply is a raw
     * ResponseBody, and success is signalled only through onDone.
     */
    public static void executeOrangeExtraActivation(final int n, final PaymentCategoryListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                // Only the body's presence is checked; its content is never read.
                Intrinsics.checkParameterIsNotNull((ResponseBody) o, "response");
                listener.onDone();
            }

            @Override
            public final void onFail(INGError ingError) {
                listener.onResult(ingError);
                listener.onAfterRequest();
            }
        };
        listener.onBeforeRequest();
        final Call<ResponseBody> call = orangeExtraService.executeOrangeExtraActivation(new ExecuteOrangeExtraActivationRequest(n));
        call.enqueue((Callback) callback);
    }

    /**
     * Asks for target amounts without a rule type by delegating with null.
     */
    public static void requestTargetAmounts(TargetAmountsListener targetAmountsListener) {
        getTargetAmounts(null, targetAmountsListener);
    }

    /**
     * Sends the rule type's integer value, or null when no rule type is given. The listener
     * receives the whole CompositionResponse rather than its payload, so no check on the inner
     * response happens here.
     */
    public static void getTargetAmounts(OaRuleType oaRuleType, final TargetAmountsListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                listener.onTargetAmountsLoaded(response);
            }
        };
        listener.onBeforeRequest();
        Call<CompositionResponse<GetOrangeExtraTargetAmountsResponse>> getOrangeExtraTargetAmounts = orangeExtraService.getOrangeExtraTargetAmounts(oaRuleType != null ? Integer.valueOf(oaRuleType.getValue()) : null);
        getOrangeExtraTargetAmounts.enqueue((Callback) callback);
    }

    /**
     * Confirm step for opening an account, always sent with the conversion option set to true. It
     * goes through the account service fetched from NetworkManager on each call, not through the
     * cached Orange Extra service.
     */
    public static void confirmOpenOrangeAccount(final OpenAccountListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        ConfirmOpenOrangeAccountRequest request = new ConfirmOpenOrangeAccountRequest();
        request.setConversionOption(true);
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        Call<CompositionResponse<ConfirmOpenOrangeAccountResponse>> openOrangeAccountConfirm = networkManager.getAccountService().openOrangeAccountConfirm(request);
        // The inner response is forwarded without the non-null check the other methods apply, so
        // the listener can receive null. A failure triggers only onOpenAccountFailed, and the
        // INGError itself is not passed on.
        openOrangeAccountConfirm.enqueue((Callback) new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                listener.onOrangeConfirmed((ConfirmOpenOrangeAccountResponse) response.getResponse());
            }

            @Override
            public final void onFail(INGError error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                listener.onOpenAccountFailed();
            }
        });
    }

    /**
     * Execute step for opening an account: the int becomes the request's transaction id and the
     * currency must be non-null. Failure handling matches the confirm step.
     */
    public static void executeOpenOrangeAccount(final OpenAccountListener listener, int i, Currency currency) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        ExecuteOpenOrangeAccountRequest request = new ExecuteOpenOrangeAccountRequest();
        request.setTransactionId(i);
        request.setCurrency(currency);
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        Call<CompositionResponse<ExecuteOpenOrangeAccountResponse>> openOrangeAccountExecute = networkManager.getAccountService().openOrangeAccountExecute(request);
        openOrangeAccountExecute.enqueue((Callback) new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                listener.onOrangeExecuted((ExecuteOpenOrangeAccountResponse) response.getResponse());
            }

            @Override
            public final void onFail(INGError error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                listener.onOpenAccountFailed();
            }
        });
    }

    /**
     * Confirm step of the debit card application. Only the listener is checked; the account,
     * address, both flags and the card go into the request unchanged, nulls included.
     */
    public static void confirmDebitCardApplication(Account account, CIFAddress cifAddress, Boolean b, Boolean b2, final Card card, final DebitCardListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onDebitCardConfirmed((ConfirmDebitCardApplicationResponse) result);
            }
        };
        listener.onBeforeRequest();
        final Call<CompositionResponse<ConfirmDebitCardApplicationResponse>> call = orangeExtraService.confirmDebitCardApplication(new ConfirmDebitCardApplicationRequest(account, cifAddress, b, b2, card));
        call.enqueue((Callback) callback);
    }

    /**
     * Execute step of the debit card application, built from the given int; success carries no
     * data and only triggers onDebitCardExecuted.
     */
    public static void executeDebitCardApplication(int n, final DebitCardListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                Intrinsics.checkParameterIsNotNull((ResponseBody) o, "response");
                listener.onDebitCardExecuted();
            }
        };
        listener.onBeforeRequest();
        final Call<ResponseBody> call = orangeExtraService.executeDebitCardApplication(new ExecuteDebitCardApplicationRequest(n));
        call.enqueue((Callback) callback);
    }

    /**
     * Activates Orange Extra together with a debit card in one call, passing all six values into
     * the request in the same order. The response body is ignored, and success only triggers
     * onOrangeExtraActivated.
     */
    public static void activateOrangeExtraWithDebitCard(Boolean b, Boolean b2, Account account, CIFAddress cifAddress, Boolean b3, final Card card, final DebitCardListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                Intrinsics.checkParameterIsNotNull((ResponseBody) o, "response");
                listener.onOrangeExtraActivated();
            }
        };
        listener.onBeforeRequest();
        final Call<ResponseBody> call = orangeExtraService.orangeExtraActivationWithDebitCard(new OrangeExtraActivationWithDebitCardRequest(b, b2, account, cifAddress, b3, card));
        call.enqueue((Callback) callback);
    }

    /**
     * Fetches transactions for a date string and filter type, both required non-null, and forwards
     * the unwrapped list to onTransactionList.
     */
    public static void getTransactionList(String date, OrangeExtraPaymentTransactionTypeEnum filterType, final TransactionListListener listener) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(filterType, "filterType");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onTransactionList((OrangeExtraTransactionListResponse) result);
            }
        };
        listener.onBeforeRequest();
        final Call<CompositionResponse<OrangeExtraTransactionListResponse>> call = orangeExtraService.getOrangeExtraTransactionList(new OrangeExtraTransactionListRequest(date, filterType));
        call.enqueue((Callback) callback);
    }

    /**
     * Uses the same listener type as the transaction list but reports through
     * onActivePeriodStatus; the service call takes no request body.
     */
    public static void getActivePeriodStatus(final TransactionListListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onActivePeriodStatus((OrangeExtraActivePeriodStatusResponse) result);
            }
        };
        listener.onBeforeRequest();
        final Call<CompositionResponse<OrangeExtraActivePeriodStatusResponse>> call = orangeExtraService.getOrangeExtraActivePeriodStatus();
        call.enqueue((Callback) callback);
    }

    /**
     * Reads the campaign parameters using an empty request object and passes the payload to
     * onCampaignParameter.
     */
    public static void getCampaignDepositValue(final TECampaignListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onCampaignParameter((GetTECampaignParameterResponse) result);
            }
        };
        listener.onBeforeRequest();
        final Call<CompositionResponse<GetTECampaignParameterResponse>> call = orangeExtraService.getCampaignDepositValue(new GetTECampaignParameterRequest());
        call.enqueue((Callback) callback);
    }

    /**
     * Confirm step of the campaign deposit payment; the request takes blockAccount before
     * companyId, the reverse of this method's parameter order.
     */
    public static void confirmCampaignDepositPayment(String companyId, Account blockAccount, final TECampaignListener listener) {
        Intrinsics.checkParameterIsNotNull(companyId, "companyId");
        Intrinsics.checkParameterIsNotNull(blockAccount, "blockAccount");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onCampaignConfirmed((ConfirmTECampaignResponse) result);
            }
        };
        listener.onBeforeRequest();
        final Call<CompositionResponse<ConfirmTECampaignResponse>> call = orangeExtraService.confirmCampaignDepositValuePayment(new ConfirmTECampaignRequest(blockAccount, companyId));
        call.enqueue((Callback) callback);
    }

    /**
     * Execute step of the campaign deposit payment, built from the given int. Unlike the other
     * execute calls here, it returns a typed payload, which goes to onCampaignExecuted.
     */
    public static void executeCampaignDepositPayment(int n, final TECampaignListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final ResponseCallback callback = new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object o) {
                CompositionResponse response = (CompositionResponse) o;
                Intrinsics.checkParameterIsNotNull(response, "response");
                Object result = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                listener.onCampaignExecuted((ExecuteTECampaignResponse) result);
            }
        };
        listener.onBeforeRequest();
        final Call<CompositionResponse<ExecuteTECampaignResponse>> call = orangeExtraService.executeCampaignDepositValuePayment(new ExecuteTECampaignRequest(n));
        call.enqueue((Callback) callback);
    }

    /**
     * An instance method in the Kotlin suspend shape: awaitCall ties the Retrofit call to the
     * given continuation, and no listener hooks or null checks run. It is not static, so callers
     * need an instance.
     */
    public Object getCampaignCustomerDetail(TECampaignCustomerDetailRequest customerDetailRequest, final Continuation<? super CompositionResponse<TECampaignCustomerDetailResponse>> continuation) throws Throwable {
        final Call<CompositionResponse<TECampaignCustomerDetailResponse>> call = orangeExtraService.getOrangeExtraCampaignDetail(customerDetailRequest);
        return CoroutineExtensionsKt.awaitCall(call, continuation);
    }


    /**
     * Serves payment categories and both activation steps; onResult receives the INGError from the
     * activation calls typed as a plain Object.
     */
    public interface PaymentCategoryListener extends RequestListener {
        void onPaymentCategoryLoaded(final GetOrangeExtraPaymentCategoryResponse response);

        void onActivationConfirmed(final ConfirmOrangeExtraActivationResponse response);

        void onDone();

        void onResult(final Object result);
    }

    /**
     * Receives the wrapped CompositionResponse, not its payload.
     */
    public interface TargetAmountsListener extends RequestListener {
        void onTargetAmountsLoaded(final CompositionResponse<GetOrangeExtraTargetAmountsResponse> response);
    }

    /**
     * One callback for each campaign step: parameters, confirm and execute.
     */
    public interface TECampaignListener extends RequestListener {
        void onCampaignParameter(final GetTECampaignParameterResponse response);

        void onCampaignConfirmed(final ConfirmTECampaignResponse response);

        void onCampaignExecuted(final ExecuteTECampaignResponse response);
    }

    /**
     * Shared by the transaction list and active period status requests.
     */
    public interface TransactionListListener extends RequestListener {
        void onTransactionList(final OrangeExtraTransactionListResponse response);

        void onActivePeriodStatus(final OrangeExtraActivePeriodStatusResponse response);
    }

    /**
     * Covers the card confirm and execute steps and the combined activation with a debit card.
     */
    public interface DebitCardListener extends RequestListener {
        void onDebitCardExecuted();

        void onDebitCardConfirmed(final ConfirmDebitCardApplicationResponse response);

        void onOrangeExtraActivated();
    }

    /**
     * Receives the result of OrangeExtraChecker's activation check.
     */
    public interface ActivationCheckListener extends RequestListener {
        void onActivationChecked(final CheckOrangeExtraActivationResponse response);
    }

    /**
     * Nested holder for the activation status check; the outer checker field holds an instance of
     * it.
     */
    public static final class OrangeExtraChecker {

        private OrangeExtraChecker() {}

        /**
         * The byte argument is ignored; this constructor lets the outer static field reach the
         * private one.
         */
        public OrangeExtraChecker(byte b) {
            this();
        }

        /**
         * Asks whether Orange Extra is active and passes the unwrapped response to
         * onActivationChecked. This is the response type that
         * OrangeExtraNavigator.startSettingsActivity accepts.
         */
        public static void checkOrangeExtraActivation(final ActivationCheckListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            final ResponseCallback callback = new ResponseCallback(listener) {
                @Override
                public final void onSuccess(Object o) {
                    CompositionResponse response = (CompositionResponse) o;
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Object result = response.getResponse();
                    Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
                    listener.onActivationChecked((CheckOrangeExtraActivationResponse) result);
                }
            };
            listener.onBeforeRequest();
            // Reaches the shared service through the outer accessor, since the field is private to
            // the outer class.
            final Call<CompositionResponse<CheckOrangeExtraActivationResponse>> call = OrangeExtraRequests.getOrangeExtraService().checkOrangeExtraActivation();
            call.enqueue((Callback) callback);
        }
    }
}
