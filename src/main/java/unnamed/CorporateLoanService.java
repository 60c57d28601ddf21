/*
 * Groups the corporate loan network calls with the listener interfaces that receive their results.
 * Every call keeps one order: the listener's onBeforeRequest, then a request built from the
 * arguments is enqueued on the loan service with an anonymous ResponseCallback on that same
 * listener. That callback's onSuccess unwraps the CompositionResponse payload and casts it to the
 * call's response type. Failures go to the ResponseCallback base; only the loan execution call
 * reports them to error tracking first. All listener interfaces extend RequestListener, so each
 * can also serve as the base callback's listener.
 */
package unnamed;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.loan.ConfirmCorporateLoanApplicationRequest;
import com.dorvevel.networking.model.request.loan.GetCorporateCreditContractRequest;
import com.dorvevel.networking.model.request.loan.GetCorporateCreditContractResponse;
import com.dorvevel.networking.model.request.loan.SendCorporateCreditContractMailRequest;
import java.util.Date;
import com.dorvevel.networking.model.common.CorporateLoanLimitItem;
import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.request.loan.ConfirmCorporateLoanApplicationResponse;
import com.dorvevel.networking.model.request.loan.ExecuteCorporateLoanRequest;
import com.dorvevel.networking.model.request.loan.ExecuteCorporateLoanResponse;
import com.dorvevel.networking.model.request.loan.GetCorporateLoanPaymentPeriodsResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.ArrayList;

import retrofit2.Callback;

public final class CorporateLoanService {
    public interface LoanExecuteListener extends RequestListener {
        /**
         * The int is the approval id from the execution response, as passed by
         * executeCorporateLoan2.
         */
        void onLoanExecuted(Receipt receipt, int i);
    }

    public interface EmptyResponseListener extends RequestListener {
        void onEmptyResponse(EmptyResponse emptyResponse);
    }

    public interface ConfirmLoanListener extends RequestListener {
        void onApplicationConfirmed(ConfirmCorporateLoanApplicationResponse confirmCorporateLoanApplicationResponse);
    }

    public interface PaymentPeriodsListener extends RequestListener {
        void onPaymentPeriods(GetCorporateLoanPaymentPeriodsResponse getCorporateLoanPaymentPeriodsResponse);
    }

    public interface LoanLimitListListener extends RequestListener {
        /**
         * Lets a caller receive a limit-list failure directly; LoanLimitCallback uses it for one
         * error code in place of the base failure handling.
         */
        void onFailLoanLimitList(INGError error);

        void onGetLoanLimitList(ArrayList<CorporateLoanLimitItem> limits);
    }

    public interface FrameContractListener extends RequestListener {
        void onContractLoaded(FrameContract frameContract);
    }

    /**
     * Static, so no CorporateLoanService instance is needed, unlike the other calls here; the int
     * goes unchanged into ExecuteCorporateLoanRequest.
     */
    public static void executeCorporateLoan2(int i, final LoanExecuteListener loanExecuteListener) {
        loanExecuteListener.onBeforeRequest();
        NetworkManager.getInstance().getLoanService().executeCorporateLoan(new ExecuteCorporateLoanRequest(i))
                .enqueue((Callback) new ResponseCallback(loanExecuteListener) {
                    @Override
                    public final void onSuccess(Object response) {
                        CompositionResponse compositionResponse = (CompositionResponse) response;
                        // The payload is cast once per getter; the receipt and the approval id
                        // come from the same ExecuteCorporateLoanResponse.
                        Receipt receipt = ((ExecuteCorporateLoanResponse) compositionResponse.getResponse()).getReceipt();
                        ((ExecuteCorporateLoanResponse) compositionResponse.getResponse()).getTransactionId();
                        loanExecuteListener.onLoanExecuted(
                                receipt,
                                ((ExecuteCorporateLoanResponse) compositionResponse.getResponse()).getApprovalId());
                    }

                    @Override
                    public final void onFail(INGError error) {
                        // Tracks the failure under this fixed label before the base handling runs.
                        AdobeTracker.trackErrorResponse("kurumsal_kredi_kullanim_onay", error);
                        super.onFail(error);
                    }
                });
    }

    /**
     * Asks the bank to confirm a corporate loan application: the account, the usable limit, the
     * amount, the installment count, the payment period and the first payment date.
     */
    public final void confirmCorporateLoan(Account account, String limitId, Amount amount, int installmentCount, String period,
                                           Date firstPaymentDate, final ConfirmLoanListener listener) {
        // The listener must be non-null, since it is called before the request is even built.
        listener.onBeforeRequest();
        // The request constructor takes the amount before the limit id, the reverse of this
        // method's parameter order, so keep the two aligned when changing either.
        NetworkManager.getInstance().getLoanService().confirmCorporateLoan(
                new ConfirmCorporateLoanApplicationRequest(account, amount, limitId, installmentCount, period, firstPaymentDate))
                .enqueue((Callback) new ResponseCallback(listener) {
                    @Override
                    public final void onSuccess(Object response) {
                        listener.onApplicationConfirmed((ConfirmCorporateLoanApplicationResponse) ((CompositionResponse) response).getResponse());
                    }
                });
    }

    /** Mails the confirmed loan's credit contract in the given form to the given address. */
    public final void sendCorporateCreditContract(String formContentType, int transactionId, String email, String creditType,
                                                  final EmptyResponseListener listener) {
        listener.onBeforeRequest();
        // The four arguments go into the mail request in the same order as they are taken here.
        NetworkManager.getInstance().getLoanService().sendCorporateCreditContract(
                new SendCorporateCreditContractMailRequest(formContentType, transactionId, email, creditType))
                .enqueue((Callback) new ResponseCallback(listener) {
                    @Override
                    public final void onSuccess(Object response) {
                        listener.onEmptyResponse((EmptyResponse) ((CompositionResponse) response).getResponse());
                    }
                });
    }

    /** Loads the confirmed loan's frame contract, to be shown before it is accepted. */
    public final void fetchFrameContract(int transactionId, final FrameContractListener listener) {
        listener.onBeforeRequest();
        // The contract is always requested in the fixed HTML form; only the transaction id varies.
        NetworkManager.getInstance().getLoanService().getCorporateCreditContract(
                new GetCorporateCreditContractRequest("HTML", transactionId))
                .enqueue((Callback) new ResponseCallback(listener) {
                    @Override
                    public final void onSuccess(Object response) {
                        // Only the first contract in the returned list is passed on, so the
                        // response must hold at least one; with an empty list get(0) throws here.
                        listener.onContractLoaded(((GetCorporateCreditContractResponse) ((CompositionResponse) response).getResponse()).getContract().get(0));
                    }
                });
    }
}
