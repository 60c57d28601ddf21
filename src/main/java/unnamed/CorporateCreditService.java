/*
 * Issues corporate credit requests and defines the callback contracts that carry their results.
 * fetchCreditList sends a GeneralEmptyRequest whose response type is a CompositionResponse
 * wrapping GetCorporateCreditListResponse, then reports through CorporateCreditListCallback. The
 * loan list and payment plan handler classes pair with LoanSummaryCallback and
 * LoanPaymentPlanCallback in the same way. Every callback interface here extends RequestListener,
 * so listeners also receive the before, after and error signals.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.request.GeneralEmptyRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditDetailResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditListResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditPaymentPlanResponse;

import java.util.List;

public final class CorporateCreditService {
    public final void fetchCreditList(final CorporateCreditListCallback corporateCreditListCallback) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which erasure
        // would otherwise drop; the success handler's casts depend on it.
        GeneralEmptyRequest request = new GeneralEmptyRequest(new TypeToken<CompositionResponse<GetCorporateCreditListResponse>>(){}.getType());
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            corporateCreditListCallback.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler(){

                @Override
                public final void handleResponse(Object object) {
                    CompositionResponse response = (CompositionResponse) object;
                    // Here onAfterRequest comes before the result, so the waiting phase ends
                    // before the list is handed over, unlike the cheque detail service.
                    corporateCreditListCallback.onAfterRequest();
                    corporateCreditListCallback.onCreditListLoaded((GetCorporateCreditListResponse) response.getResponse());
                }
            }, new RequestErrorListener(){

                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    corporateCreditListCallback.onAfterRequest();
                    corporateCreditListCallback.onResponseError(volleyError);
                }
            });
            return;
        }
        catch (Exception exception) {
            // A setup failure ends the waiting phase without calling onResponseError.
            corporateCreditListCallback.onAfterRequest();
            return;
        }
    }

    public static interface LoanPaymentPlanCallback
            extends RequestListener {
        /**
         * paymentPlans is a raw List; remainingAmount and totalAmount receive the remaining and
         * total installment amounts, in that order.
         */
        void onLoanPaymentPlanLoaded(List paymentPlans, Amount remainingAmount, Amount totalAmount);
    }

    public static interface PaymentPlanCallback
            extends RequestListener {
        void onPaymentPlanLoaded(GetCorporateCreditPaymentPlanResponse response);
    }

    public static interface LoanSummaryCallback
            extends RequestListener {
        void onLoanSummariesLoaded(List<LoanSummary> loanSummaries);
    }

    public static interface CorporateCreditListCallback
            extends RequestListener {
        void onCreditListLoaded(GetCorporateCreditListResponse response);
    }

    public static interface CorporateCreditDetailCallback
            extends RequestListener {
        void onCreditDetailLoaded(GetCorporateCreditDetailResponse response);
    }
}
