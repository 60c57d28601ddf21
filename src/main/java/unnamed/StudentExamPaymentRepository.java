package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.PaymentService;
import com.dorvevel.networking.model.request.payment.ConfirmStudentExamPaymentResponse;
import com.dorvevel.networking.model.request.payment.ExecuteStudentExamPaymentResponse;
import com.dorvevel.networking.model.request.payment.GetStudentExamListResponse;
import com.dorvevel.networking.model.request.payment.GetStudentExamPaymentDetailResponse;

/**
 * Holds the shared PaymentService and declares one listener per student exam payment call: exam
 * list, detail, confirm and execute.
 */
public final class StudentExamPaymentRepository {
    public final PaymentService paymentService;

    /**
     * Throws during construction if NetworkManager or its payment service is null, not on the
     * first request.
     */
    public StudentExamPaymentRepository() {
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        PaymentService service = networkManager.getPaymentService();
        Intrinsics.checkExpressionValueIsNotNull((Object) service, "NetworkManager.getInstance().paymentService");
        this.paymentService = service;
    }

    /**
     * Each listener extends RequestListener, so a single object receives both the typed result and
     * the common request events.
     */
    public interface ExamListListener extends RequestListener {
        void onExamListLoaded(GetStudentExamListResponse response);
    }

    public interface PaymentDetailListener extends RequestListener {
        void onPaymentDetailLoaded(GetStudentExamPaymentDetailResponse response);
    }

    public interface ConfirmPaymentListener extends RequestListener {
        void onPaymentConfirmed(ConfirmStudentExamPaymentResponse response);
    }

    public interface ExecutePaymentListener extends RequestListener {
        void onPaymentExecuted(ExecuteStudentExamPaymentResponse response);
    }
}
