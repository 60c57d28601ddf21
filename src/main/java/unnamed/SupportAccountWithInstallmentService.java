/*
 * Starts the requests of the support account with installment flow. The constructor resolves the
 * AccountService once. Each request method calls onBeforeRequest on requestListener, then enqueues
 * a call whose adapter class feeds the result to the matching
 * SupportAccountWithInstallmentCallback method. callback receives the results, while
 * requestListener is the adapter's ResponseCallback listener, and one object may serve as both
 * because the callback type extends RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.networking.model.common.CalculateSupportAccountWithInstallmentResponse;
import com.dorvevel.networking.model.common.ConfirmApplySupportAccountWithInstallmentRequest;
import com.dorvevel.networking.model.common.ConfirmApplySupportAccountWithInstallmentResponse;
import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentRequest;
import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentResponse;
import com.dorvevel.networking.model.common.GetSupportAccountWithInstallmentControlListResponse;

public final class SupportAccountWithInstallmentService {
    public final AccountService accountService;

    public SupportAccountWithInstallmentService() {
        NetworkManager serviceLocator = NetworkManager.getInstance();
        // Both checks throw during construction if NetworkManager or its account service is null,
        // rather than failing at the first request.
        Intrinsics.checkExpressionValueIsNotNull(serviceLocator, "NetworkManager.getInstance()");
        AccountService accountService = serviceLocator.getAccountService();
        Intrinsics.checkExpressionValueIsNotNull(accountService, "NetworkManager.getInstance().accountService");
        this.accountService = accountService;
    }

    /** The amount range and limit the form starts from (written from the presenter's call). */
    public final void getControlList(SupportAccountWithInstallmentCallback callback, RequestListener requestListener) {
        requestListener.onBeforeRequest();
        // Unlike the confirm and execute adapters, ControlListCallback sends errors to
        // callback.onResponseError, not through ResponseCallback.
        accountService.getSupportAccountWithInstallmentControlList().enqueue(new ControlListCallback(callback, requestListener));
    }

    /** Confirms the chosen account and installment (written from the presenter's call). */
    public final void confirmSupportAccountWithInstallmentRequest(ConfirmApplySupportAccountWithInstallmentRequest request, SupportAccountWithInstallmentCallback callback, RequestListener requestListener) {
        requestListener.onBeforeRequest();
        // request is passed through unchanged, and this class sets none of its fields.
        accountService.applyInstallmentKMHAccountConfirm(request).enqueue(new ConfirmApplyCallback(callback, requestListener));
    }

    /** Executes the confirmed transaction (written from the presenter's call). */
    public final void executeSupportAccountWithInstallmentRequest(ExecuteApplySupportAccountWithInstallmentRequest request, SupportAccountWithInstallmentCallback callback, RequestListener requestListener) {
        requestListener.onBeforeRequest();
        accountService.applyInstallmentKMHAccountExecute(request).enqueue(new ExecuteApplyCallback(callback, requestListener));
    }

    /**
     * Each method matches one adapter: onControlListLoaded, onConfirmed, onExecuted and
     * onCalculated are called by ControlListCallback, ConfirmApplyCallback, ExecuteApplyCallback
     * and CalculateCallback.
     */
    public interface SupportAccountWithInstallmentCallback extends RequestListener {
        void onExecuted(ExecuteApplySupportAccountWithInstallmentResponse response);

        void onCalculated(CalculateSupportAccountWithInstallmentResponse response);

        void onConfirmed(ConfirmApplySupportAccountWithInstallmentResponse response);

        void onControlListLoaded(GetSupportAccountWithInstallmentControlListResponse response);
    }
}
