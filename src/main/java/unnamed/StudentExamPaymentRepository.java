/*
 * Wraps the payment service's student exam payment endpoints: fetching the fee detail, confirming
 * a payment and executing it. Each method first tells the listener a request is starting. It then
 * builds the request object from its arguments and enqueues it with a matching callback, which
 * unwraps the typed response for the listener. The listener is passed twice: once as the typed
 * listener and once as the RequestListener for lifecycle and error events. This works because
 * every listener interface here extends RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.PaymentService;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.payment.ConfirmStudentExamPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteStudentExamPaymentRequest;
import com.dorvevel.networking.model.request.payment.GetStudentExamPaymentDetailRequest;
import com.dorvevel.networking.model.request.payment.ConfirmStudentExamPaymentResponse;
import com.dorvevel.networking.model.request.payment.ExecuteStudentExamPaymentResponse;
import com.dorvevel.networking.model.request.payment.GetStudentExamListResponse;
import com.dorvevel.networking.model.request.payment.GetStudentExamPaymentDetailResponse;

public final class StudentExamPaymentRepository {
    /**
     * Taken once from the NetworkManager singleton when the repository is built and shared by all
     * three calls.
     */
    public final PaymentService paymentService;

    public StudentExamPaymentRepository() {
        NetworkManager networkManager = NetworkManager.getInstance();
        // Fails at once with an exception naming the expression if the singleton, or the service
        // taken from it below, is null.
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        PaymentService service = networkManager.getPaymentService();
        Intrinsics.checkExpressionValueIsNotNull((Object) service, "NetworkManager.getInstance().paymentService");
        this.paymentService = service;
    }

    /** The fee of an exam application (payment/osym/paymentdetail) for the identity number. */
    public final void getOsymPaymentDetail(String applyCode, int sessionCount, String paymentType, String identityNumber, PaymentDetailListener listener) {
        // onBeforeRequest fires right away, before the call is queued, so the listener sees it
        // ahead of any response.
        listener.onBeforeRequest();
        paymentService.getOsymPaymentDetail(new GetStudentExamPaymentDetailRequest(applyCode, sessionCount, paymentType, identityNumber))
                .enqueue(new PaymentDetailCallback(listener, listener));
    }

    /** Confirms the exam fee payment from the account (payment/osym/confirmpayment). */
    public final void confirmOsymExamPayment(String identityNumber, int sessionCount, Account account, String paymentType, Amount amount, ConfirmPaymentListener listener) {
        // Same order as the detail call: notify the listener, then enqueue the confirm request
        // with its own callback type.
        listener.onBeforeRequest();
        paymentService.confirmOsymExamPayment(new ConfirmStudentExamPaymentRequest(identityNumber, sessionCount, account, paymentType, amount))
                .enqueue(new ConfirmPaymentCallback(listener, listener));
    }

    /** Executes the confirmed exam fee payment (payment/osym/executepayment). */
    public final void executeOsymPayment(int transactionId, ExecutePaymentListener listener) {
        listener.onBeforeRequest();
        // Only the transaction id is sent; the other payment fields are not part of this request.
        paymentService.executeOsymExamPayment(new ExecuteStudentExamPaymentRequest(transactionId))
                .enqueue(new ExecutePaymentCallback(listener, listener));
    }

    /**
     * Used by ExamListCallback, which passes it the unwrapped exam list.
     */
    public interface ExamListListener extends RequestListener {
        void onExamListLoaded(GetStudentExamListResponse response);
    }

    public interface PaymentDetailListener extends RequestListener {
        void onPaymentDetailLoaded(GetStudentExamPaymentDetailResponse response);
    }

    /**
     * Each listener interface adds one typed success method to RequestListener, so a single object
     * can serve both constructor arguments of its callback.
     */
    public interface ConfirmPaymentListener extends RequestListener {
        void onPaymentConfirmed(ConfirmStudentExamPaymentResponse response);
    }

    public interface ExecutePaymentListener extends RequestListener {
        void onPaymentExecuted(ExecuteStudentExamPaymentResponse response);
    }
}
