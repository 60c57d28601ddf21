/*
 * Issues insurance requests through the InsuranceService taken from the NetworkManager singleton
 * and reports each answer to a typed listener. Every request method follows one order: build the
 * matching ResponseCallback subclass with the listener, call the listener's onBeforeRequest, then
 * enqueue the service call with the callback. The load methods pass plain values to the service.
 * The confirm, execute and home-content PrimAmount methods first pack their arguments into a
 * request object. Each nested interface pairs with one callback class, which unwraps the
 * CompositionResponse in onSuccess and calls the interface's single method.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.ingmobil.api.service.InsuranceService;
import com.dorvevel.ingmobil.api.service.UserOperationsService;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.insurance.ConfirmHomeContentInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmIdentityInSafeInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmPasswordSecureInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ExecuteHomeContentInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ExecuteIdentityInSafeInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.ExecutePasswordSecureInsuranceRequest;
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsurancePrimAmountRequest;
import com.dorvevel.networking.model.request.insurance.ConfirmHomeContentInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ConfirmIdentityInSafeInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ConfirmPasswordSecureInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ExecuteHomeContentInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ExecuteIdentityInSafeInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.ExecutePasswordSecureInsuranceResponse;
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsuranceOfferFromZurichResponse;
import com.dorvevel.networking.model.request.insurance.GetHomeContentInsurancePrimAmountResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceRiskAddressesResponse;
import com.dorvevel.networking.model.request.insurance.GetOfferInformationFromZurichResponse;
import com.dorvevel.networking.model.request.insurance.GetParameterFromPolicyTypeAndStatisticsCodeResponse;
import com.dorvevel.networking.model.request.insurance.GetPrimAmountResponse;
import com.dorvevel.networking.model.request.insurance.GetZurichInformationOfferPolicyFormsInfoResponse;

import org.jetbrains.annotations.NotNull;

public final class InsuranceApi {
    /**
     * Each nested listener adds exactly one method, for the unwrapped answer of one request, on
     * top of RequestListener. The request methods call RequestListener's onBeforeRequest first.
     */
    public interface ZurichOfferListener extends RequestListener {
        void onOfferInformation(@NotNull GetOfferInformationFromZurichResponse getOfferInformationFromZurichResponse);
    }

    public interface PolicyParametersListener extends RequestListener {
        void onPolicyParameters(@NotNull GetParameterFromPolicyTypeAndStatisticsCodeResponse getParameterFromPolicyTypeAndStatisticsCodeResponse);
    }

    public interface PrimAmountListener extends RequestListener {
        void onPrimAmount(@NotNull GetPrimAmountResponse getPrimAmountResponse);
    }

    public interface RiskAddressesListener extends RequestListener {
        void onRiskAddresses(@NotNull GetInsuranceRiskAddressesResponse getInsuranceRiskAddressesResponse);
    }

    public interface PolicyFormsListener extends RequestListener {
        void onPolicyForms(@NotNull GetZurichInformationOfferPolicyFormsInfoResponse getZurichInformationOfferPolicyFormsInfoResponse);
    }

    public interface PasswordSecureExecuteListener extends RequestListener {
        void onPasswordSecureExecuted(@NotNull ExecutePasswordSecureInsuranceResponse executePasswordSecureInsuranceResponse);
    }

    public interface PasswordSecureConfirmListener extends RequestListener {
        void onPasswordSecureConfirmed(@NotNull ConfirmPasswordSecureInsuranceResponse confirmPasswordSecureInsuranceResponse);
    }

    public interface IdentityInSafeExecuteListener extends RequestListener {
        void onIdentityInSafeExecuted(@NotNull ExecuteIdentityInSafeInsuranceResponse executeIdentityInSafeInsuranceResponse);
    }

    public interface IdentityInSafeConfirmListener extends RequestListener {
        void onIdentityInSafeConfirmed(@NotNull ConfirmIdentityInSafeInsuranceResponse confirmIdentityInSafeInsuranceResponse);
    }

    public interface HomeContentOfferListener extends RequestListener {
        void onHomeContentOffer(@NotNull GetHomeContentInsuranceOfferFromZurichResponse getHomeContentInsuranceOfferFromZurichResponse);
    }

    public interface HomeContentPrimAmountListener extends RequestListener {
        void onHomeContentPrimAmount(@NotNull GetHomeContentInsurancePrimAmountResponse getHomeContentInsurancePrimAmountResponse);
    }

    public interface HomeContentConfirmListener extends RequestListener {
        void onHomeContentConfirmed(@NotNull ConfirmHomeContentInsuranceResponse confirmHomeContentInsuranceResponse);
    }

    public interface HomeContentExecuteListener extends RequestListener {
        void onHomeContentExecuted(@NotNull ExecuteHomeContentInsuranceResponse executeHomeContentInsuranceResponse);
    }

    private final CardService cardService;
    private final UserOperationsService userOperationsService;
    /**
     * Public, unlike the other two services; every request method in this class goes through this
     * field.
     */
    public final InsuranceService insuranceService;

    /**
     * productCode and the listener are null-checked, but packageType is not and may be null; it
     * reaches the service call unchanged, after productCode.
     */
    public final void loadZurichOffer(@NotNull String productCode, String packageType, @NotNull ZurichOfferListener listener) {
        Intrinsics.checkParameterIsNotNull(productCode, "productCode");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The same listener fills both constructor arguments: the typed one that onSuccess reports
        // to, and the RequestListener passed to the ResponseCallback base.
        final ZurichOfferCallback zurichOfferCallback = new ZurichOfferCallback(listener, listener);
        // Called after the callback is built and before enqueue, so the listener learns of the
        // request before any answer can reach it through the callback.
        listener.onBeforeRequest();
        this.insuranceService.getOfferInformationFromZurich(productCode, packageType).enqueue(zurichOfferCallback);
    }

    /**
     * Asks for the PrimAmount of one insurance type, given as a string; the answer returns through
     * PrimAmountCallback to onPrimAmount.
     */
    public final void loadPrimAmount(@NotNull String insuranceType, @NotNull PrimAmountListener listener) {
        Intrinsics.checkParameterIsNotNull(insuranceType, "insuranceType");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final PrimAmountCallback primAmountCallback = new PrimAmountCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.getPrimAmount(insuranceType).enqueue(primAmountCallback);
    }

    /**
     * The format argument is fixed to the string "png". Only formCode, a long, and printingType
     * vary per call, and they are passed in that order around it.
     */
    public final void loadPolicyForms(@NotNull String printingType, long formCode, @NotNull PolicyFormsListener listener) {
        Intrinsics.checkParameterIsNotNull(printingType, "printingType");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final PolicyFormsCallback policyFormsCallback = new PolicyFormsCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.getZurichInformationOfferPolicyFormsInfo(formCode, "png", printingType).enqueue(policyFormsCallback);
    }

    /**
     * Packs the eight values into one ConfirmPasswordSecureInsuranceRequest in the order given. No
     * argument is null-checked here, so a null card, account or amount goes into the request as
     * is. A null listener fails no later than the onBeforeRequest call.
     */
    public final void confirmPasswordSecureInsurance(Card card, long offerNumber, Account account, String installmentOrder, Amount collectionAmount, @NotNull String renewalStatu, int revisedNumber, int branchCode, @NotNull PasswordSecureConfirmListener listener) {
        final PasswordSecureConfirmCallback callback = new PasswordSecureConfirmCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.confirmPasswordSecureInsurance(new ConfirmPasswordSecureInsuranceRequest(card, offerNumber, account, installmentOrder, collectionAmount, renewalStatu, revisedNumber, branchCode)).enqueue(callback);
    }

    /**
     * Sends only the int transactionId, wrapped in an ExecutePasswordSecureInsuranceRequest; the
     * answer reaches onPasswordSecureExecuted through PasswordSecureExecuteCallback.
     */
    public final void executePasswordSecureInsurance(int transactionId, @NotNull PasswordSecureExecuteListener listener) {
        final PasswordSecureExecuteCallback callback = new PasswordSecureExecuteCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.executePasswordSecureInsurance(new ExecutePasswordSecureInsuranceRequest(transactionId)).enqueue(callback);
    }

    /**
     * Takes the same parameters in the same order as confirmPasswordSecureInsurance. It builds a
     * ConfirmIdentityInSafeInsuranceRequest instead and reports through
     * IdentityInSafeConfirmCallback to onIdentityInSafeConfirmed.
     */
    public final void confirmIdentityInSafeInsurance(Card card, long offerNumber, Account account, String installmentOrder, Amount collectionAmount, @NotNull String renewalStatu, int revisedNumber, int branchCode, @NotNull IdentityInSafeConfirmListener listener) {
        final IdentityInSafeConfirmCallback callback = new IdentityInSafeConfirmCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.confirmIdentityInSafeInsurance(new ConfirmIdentityInSafeInsuranceRequest(card, offerNumber, account, installmentOrder, collectionAmount, renewalStatu, revisedNumber, branchCode)).enqueue(callback);
    }

    /**
     * Mirrors executePasswordSecureInsurance: one int transactionId goes in an
     * ExecuteIdentityInSafeInsuranceRequest, and the answer comes back through
     * onIdentityInSafeExecuted.
     */
    public final void executeIdentityInSafeInsurance(int transactionId, @NotNull IdentityInSafeExecuteListener listener) {
        final IdentityInSafeExecuteCallback callback = new IdentityInSafeExecuteCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.executeIdentityInSafeInsurance(new ExecuteIdentityInSafeInsuranceRequest(transactionId)).enqueue(callback);
    }

    /**
     * planCode, uavtAddressCode and installmentCode go into the request object in that order and
     * are not null-checked here; the result arrives at onHomeContentPrimAmount.
     */
    public final void getHomeContentInsurancePrimAmount(@NotNull String planCode, @NotNull String uavtAddressCode, @NotNull String installmentCode, @NotNull HomeContentPrimAmountListener listener) {
        final HomeContentPrimAmountCallback callback = new HomeContentPrimAmountCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.getHomeContentInsurancePrimAmount(new GetHomeContentInsurancePrimAmountRequest(planCode, uavtAddressCode, installmentCode)).enqueue(callback);
    }

    /**
     * The parameter order differs from the other two confirm methods: installmentOrder comes
     * first, offerNumber is an int, account precedes card, and renewalStatu is a boolean. The
     * request constructor receives them in exactly this order, so any reordering here has to match
     * it.
     */
    public final void confirmHomecontentInsurance(@NotNull String installmentOrder, int offerNumber, Account account, Card card, @NotNull String planCode, @NotNull String uavtAddressCode, boolean renewalStatu, int revisedNumber, @NotNull HomeContentConfirmListener listener) {
        final HomeContentConfirmCallback callback = new HomeContentConfirmCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.confirmHomecontentInsurance(new ConfirmHomeContentInsuranceRequest(installmentOrder, offerNumber, account, card, planCode, uavtAddressCode, renewalStatu, revisedNumber)).enqueue(callback);
    }

    /**
     * Wraps the int transactionId in an ExecuteHomeContentInsuranceRequest; the answer reaches
     * onHomeContentExecuted through HomeContentExecuteCallback.
     */
    public final void executeHomecontentInsurance(int transactionId, @NotNull HomeContentExecuteListener listener) {
        final HomeContentExecuteCallback callback = new HomeContentExecuteCallback(listener, listener);
        listener.onBeforeRequest();
        this.insuranceService.executeHomecontentInsurance(new ExecuteHomeContentInsuranceRequest(transactionId)).enqueue(callback);
    }

    /**
     * Calls NetworkManager.getInstance() once per service and checks both the manager and each
     * returned service for null. Construction therefore throws if the manager or any of the three
     * services is null.
     */
    public InsuranceApi() {
        final NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        UserOperationsService userOperationsService = networkManager.getUserOperationsService();
        Intrinsics.checkExpressionValueIsNotNull(userOperationsService, "NetworkManager.getInstance().userOperationsService");
        this.userOperationsService = userOperationsService;
        final NetworkManager networkManager2 = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager2, "NetworkManager.getInstance()");
        CardService cardService = networkManager2.getCardService();
        Intrinsics.checkExpressionValueIsNotNull(cardService, "NetworkManager.getInstance().cardService");
        this.cardService = cardService;
        final NetworkManager networkManager3 = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager3, "NetworkManager.getInstance()");
        InsuranceService insuranceService = networkManager3.getInsuranceService();
        Intrinsics.checkExpressionValueIsNotNull(insuranceService, "NetworkManager.getInstance().insuranceService");
        this.insuranceService = insuranceService;
    }
}
