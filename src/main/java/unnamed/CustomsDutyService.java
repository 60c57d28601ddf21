/*
 * Holds the payment and receipt services taken from the NetworkManager singleton, and declares the
 * callback interfaces that the customs duty response handlers report into. Each callback extends
 * RequestListener, so a single object can be passed both as a handler's typed callback and as the
 * listener it gives to ResponseCallback. Both service fields are fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.PaymentService;
import com.dorvevel.ingmobil.api.service.ReceiptService;
import com.dorvevel.networking.model.request.payment.ConfirmCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.request.payment.ExecuteCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.request.payment.GetCustomsDutyDebtListResponse;
import com.dorvevel.networking.model.vrg.CustomsTaxPaymentTypeListItemModel;

import java.util.List;

/**
 * Customs Duty Service
 */
public final class CustomsDutyService {
    public final PaymentService paymentService;
    public final ReceiptService receiptService;

    public CustomsDutyService() {
        // The singleton is looked up again for each service instead of reusing one reference; each
        // result is passed to Intrinsics.checkExpressionValueIsNotNull together with a label that names the expression.
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        // If NetworkManager returns null for the instance or a service, the following check
        // throws, so the constructor never leaves a field null.
        PaymentService paymentService2 = instance.getPaymentService();
        Intrinsics.checkExpressionValueIsNotNull(paymentService2, "NetworkManager.getInstance().paymentService");
        this.paymentService = paymentService2;
        NetworkManager instance2 = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance2, "NetworkManager.getInstance()");
        ReceiptService receiptService2 = instance2.getReceiptService();
        Intrinsics.checkExpressionValueIsNotNull(receiptService2, "NetworkManager.getInstance().receiptService");
        this.receiptService = receiptService2;
    }

    /**
     * Receives only the tax payment type list that PaymentTypeListResponseHandler takes out of its
     * response.
     */
    public interface PaymentTypeListCallback extends RequestListener {
        void showTaxPaymentTypes(List<? extends CustomsTaxPaymentTypeListItemModel> taxPaymentTypes);
    }

    /**
     * Receives the whole debt list response, which DebtListResponseHandler unwraps from
     * CompositionResponse.
     */
    public interface DebtListCallback extends RequestListener {
        void showDebtList(GetCustomsDutyDebtListResponse debtList);
    }

    public interface ConfirmCustomsDutyCallback extends RequestListener {
        void showConfirmation(ConfirmCustomsDutyPaymentResponse confirmation);
    }

    /**
     * Receives the execution result that ExecuteCustomsDutyResponseHandler casts out of
     * CompositionResponse.
     */
    public interface ExecuteCustomsDutyCallback extends RequestListener {
        void showExecutionResult(ExecuteCustomsDutyPaymentResponse result);
    }

    /**
     * Carries no data; CustomsDutyDoneResponseHandler calls it once a non-null response arrives.
     */
    public interface CustomsDutyDoneCallback extends RequestListener {
        void showDone();
    }
}
