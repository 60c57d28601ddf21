package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.LoanApplicationDetailList;
import com.dorvevel.networking.model.common.PublicConsumerLoanApplicationDetailList;
import com.dorvevel.networking.model.request.calculation_tools.ConsumerLoanCalculatorRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.calculation_tools.ConsumerLoanCalculatorResponse;

/**
 * The calculators menu's consumer loan screen (written from ConsumerLoanCalculatorActivity, its view):
 * the loans on offer, from the address the calculation tools service names for them, and the estimate
 * for an amount and a term by the rate of the loan's row, worked out as LoanCalculator does.
 */
public final class CalculatorPresenter extends BasePresenter {
    private final ConsumerLoanCalculatorView view;

    public CalculatorPresenter(ConsumerLoanCalculatorView view) {
        super(view);
        this.view = view;
    }

    public final void consumerLoanCalculator() {
        ConsumerLoanCalculatorRequest request = new ConsumerLoanCalculatorRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            view.showWaitingDialog();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.getJson(apiService.baseUrl + "/calculation/consumer", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object result) {
                    view.dismissWaitingDialog();
                    view.showLoanCalculation((ConsumerLoanCalculatorResponse) ((CompositionResponse) result).getResponse());
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.dismissWaitingDialog();
                    handleError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            view.dismissWaitingDialog();
        }
    }

    /**
     * The row of the term whose range holds the amount gives the monthly rate; the interest bears 20%
     * taxes. The view gets the rate, the amount, the total paid back and the monthly installment.
     */
    public final void calculateLoan(PublicConsumerLoanApplicationDetailList loanDetailList, int installment, double amount) {
        for (LoanApplicationDetailList detail : loanDetailList.getLoanApplicationDetailList()) {
            if (detail.getInstallment() == installment && amount >= detail.getMinAmount().getValue() && amount <= detail.getMaxAmount().getValue()) {
                double monthlyRate = 0.01 * detail.getInterestRate() * 1.2;
                double growth = Math.pow(1.0 + monthlyRate, installment);
                double payment = amount * monthlyRate * growth / (growth - 1.0);
                view.showLoanEstimate(detail.getInterestRate(), amount, Math.round(payment * installment), Math.round(payment));
                return;
            }
        }
    }
}
