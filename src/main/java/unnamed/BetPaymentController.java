/*
 * Starts the three bet-payment calls, company list, confirm and execute, through the payment
 * service taken from the network manager's singleton at construction. Each method tells its
 * listener onBeforeRequest, then enqueues an asynchronous call whose callback later delivers the
 * typed reply to that same listener, which also serves as the callback's request listener. The
 * three nested listener interfaces each add one result method to RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.PaymentService;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.ConfirmBetPaymentRequest;
import com.dorvevel.networking.model.common.ConfirmBetPaymentResponse;
import com.dorvevel.networking.model.common.ExecuteBetPaymentRequest;
import com.dorvevel.networking.model.common.ExecuteBetPaymentResponse;
import com.dorvevel.networking.model.common.GetBetAllCompanyListResponse;

public class BetPaymentController {

    /**
     * Fetched once in the constructor and shared by the three calls on this instance.
     */
    public final PaymentService paymentService;

    public BetPaymentController() {
        this.paymentService = NetworkManager.getInstance().getPaymentService();
    }

    public final void confirmBetPayment(Amount amount, int accountCurrencyCode, Account customerAccount,
                                        int companyCode, String subscriptionNumber, BetConfirmListener listener) {

        Intrinsics.checkParameterIsNotNull(amount, "amount");
        Intrinsics.checkParameterIsNotNull(customerAccount, "customerAccount");
        Intrinsics.checkParameterIsNotNull(subscriptionNumber, "subscriptionNumber");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        // The listener is passed twice: once for the typed onBetConfirmed result, once as the
        // request listener the base callback receives.
        ConfirmBetCallback confirmBetCallback = new ConfirmBetCallback(listener, listener);

        // Called before enqueue, so the caller's pre-request work runs before any callback can
        // fire.
        listener.onBeforeRequest();
        paymentService.confirmBetPayment(new ConfirmBetPaymentRequest(accountCurrencyCode, companyCode,
                subscriptionNumber, amount, customerAccount)).enqueue(confirmBetCallback);
    }


    /**
     * Only the listener is null-checked; playerNumber goes into the request as given.
     */
    public final void executeBetPayment(int transactionId, String playerNumber, BetExecuteListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        ExecuteBetCallback executeBetCallback = new ExecuteBetCallback(listener, listener);

        listener.onBeforeRequest();
        paymentService.executeBetPayment(new ExecuteBetPaymentRequest(transactionId, playerNumber))
                .enqueue(executeBetCallback);
    }

    /**
     * The companies a bet payment can go to (BetCompanyDataProvider's options), through CompanyListCallback.
     */
    public final void getBetCompanyList(BetCompanyListListener listener) {
        listener.onBeforeRequest();
        paymentService.getBetCompanyList().enqueue(new CompanyListCallback(listener, listener));
    }

    public interface BetCompanyListListener extends RequestListener {
        void onCompanyListReceived(GetBetAllCompanyListResponse response);
    }

    public interface BetConfirmListener extends RequestListener {
        void onBetConfirmed(ConfirmBetPaymentResponse response);
    }

    public interface BetExecuteListener extends RequestListener {
        void onBetExecuted(ExecuteBetPaymentResponse response);
    }

}
