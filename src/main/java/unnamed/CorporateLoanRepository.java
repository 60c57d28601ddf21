/*
 * Starts the corporate loan network calls. Each public method first calls its listener's
 * onBeforeRequest, then builds the request and enqueues it with a callback built around that
 * listener, so results arrive asynchronously through listener methods rather than as return
 * values. Most calls go through the CorporateLoanService taken from the NetworkManager singleton
 * at construction. The loan limit and payment period calls fetch the loan service from
 * NetworkManager on every call instead. The nested listener interfaces all extend RequestListener,
 * which lets one object act both as the result receiver and as a callback's request listener.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.loan.GetCorporateLoanPaymentPeriodsResponse;
import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.request.corporateloan.ExecuteSimulationRequest;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.corporateloan.ApplyObizzContractRequest;
import com.dorvevel.networking.model.request.corporateloan.ApplyObizzContractResponse;
import com.dorvevel.networking.model.request.corporateloan.GetAppointmentTimeResponse;
import com.dorvevel.networking.model.request.corporateloan.PostAppointmentRequest;

import java.util.List;

import retrofit2.Callback;

public final class CorporateLoanRepository {
    /**
     * Used by AppointmentByBranchCallback. onAppointmentByBranch carries no data and signals only
     * that the request succeeded.
     */
    public interface AppointmentByBranchListener extends RequestListener {
        void onAppointmentByBranch();
    }

    /**
     * Shared by the status and times lookups. Both of their callbacks report errors through
     * onStatusFailed, so an implementation cannot tell from that call which request failed.
     */
    public interface AppointmentListener extends RequestListener {
        void onGetAppointmentStatus(boolean mAppointmentStatus);

        void onGetTimes(GetAppointmentTimeResponse pAppointmentTimes);

        void onStatusFailed(INGError error);
    }

    /**
     * Serves both the single contract fetch and the contract approval post, and onError is called
     * for a failure of either.
     */
    public interface ContractListener extends RequestListener {
        void onFrameContract(FrameContract response);

        void onError(INGError error);

        void onObizzContractApplied(ApplyObizzContractResponse response);
    }

    /**
     * Notified by PostAppointmentCallback once a posted appointment succeeds; it carries no data.
     */
    public interface PostAppointmentListener extends RequestListener {
        void onPostAppointment();
    }

    /**
     * Set once in the constructor. Every method except getLoanLimitList and
     * getCorporateLoanPaymentPeriods sends through it.
     */
    public final CorporateLoanService service;

    public CorporateLoanRepository() {
        NetworkManager networkManager = NetworkManager.getInstance();
        // Throws if getInstance returns null, so construction fails rather than leaving service
        // unset.
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        this.service = networkManager.getCorporateLoanService();
    }

    public final void fetchApplicationStatus(String identityNumber,
                                             String flowId, String phoneNumber,
                                             CorporateLoanService.FlowStatusListener listener) {
        Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
        Intrinsics.checkParameterIsNotNull(flowId, "flowId");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // onBeforeRequest runs on the calling thread before the call is enqueued, so it comes
        // before any callback method.
        listener.onBeforeRequest();
        // ApplicationStatusCallback gets only the flow listener and calls onAfterRequest on it
        // itself.
        this.service.getCorporateLoanApplicationStatus(identityNumber, flowId, phoneNumber)
                .enqueue((Callback)new ApplicationStatusCallback(listener));
    }

    /** Written from its caller (the loan calculation): the maturities the simulation offers. */
    public final void requestSimulationTool(CorporateLoanService.SimulationInstallmentListener listener) {
        // This method has no null checks, so a null listener throws NullPointerException here
        // before anything is sent.
        listener.onBeforeRequest();
        // The listener is passed twice, as the result receiver and as the request listener,
        // because SimulationInstallmentListener is accepted where a RequestListener is expected.
        this.service.getSimulationTool().enqueue((Callback) new SimulationCallback(listener, listener));
    }

    /** Written from its caller (the loan calculation): the installments of an amount over a term. */
    public final void executeSimulationTool(String identityNumber, String flowId, Amount creditAmount, int installmentCount,
                                            CorporateLoanService.SimulationExecuteListener listener) {
        listener.onBeforeRequest();
        // The four arguments are packed into one ExecuteSimulationRequest body in this order.
        // installmentCount is passed through unchecked, so zero or a negative value goes to the
        // server as given.
        this.service.executeSimulationTool(new ExecuteSimulationRequest(identityNumber, flowId, creditAmount, installmentCount))
                .enqueue((Callback) new SimulationExecutedCallback(listener, listener));
    }

    public final void fetchAppointmentStatus(String identityNumber, String flowId,
                                             AppointmentListener listener) {
        Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
        Intrinsics.checkParameterIsNotNull(flowId, "flowId");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        this.service.getAppointmentStatus(identityNumber, flowId)
                .enqueue((Callback)new AppointmentStatusCallback(listener));
    }

    public final void fetchAppointmentTimes(String identityNumber, String flowId,
                                            AppointmentListener listener) {
        Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
        Intrinsics.checkParameterIsNotNull(flowId, "flowId");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        this.service.getAppointmentTimes(identityNumber, flowId)
                .enqueue((Callback)new AppointmentTimesCallback(listener));
    }

    public final void postAppointment(PostAppointmentRequest pPostAppointmentRequest,
                                      PostAppointmentListener listener) {
        Intrinsics.checkParameterIsNotNull(pPostAppointmentRequest, "request");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        // The same listener object goes to PostAppointmentCallback twice, cast to RequestListener
        // for the second argument.
        this.service.postAppointmentTime(pPostAppointmentRequest)
                .enqueue((Callback)new PostAppointmentCallback(listener, (RequestListener)listener));
    }

    /**
     * The corporate loan limits to choose from. onBeforeRequest runs before the call is enqueued;
     * LoanLimitCallback hands the list (or the no-limit error) to the listener.
     */
    public final void getLoanLimitList(unnamed.CorporateLoanService.LoanLimitListListener listener,
                                       RequestListener requestListener) {
        // Only listener is checked. requestListener reaches LoanLimitCallback as given. The
        // listener type is the one nested in unnamed.CorporateLoanService, not in the imported
        // service interface.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        // Uses the loan service rather than this.service, and looks up the NetworkManager instance
        // again on each call.
        NetworkManager.getInstance().getLoanService().getCorporateLoanLimitList()
                .enqueue((Callback)new LoanLimitCallback(listener, requestListener));
    }

    /** Loads the payment periods a corporate loan may be repaid in. */
    public final void getCorporateLoanPaymentPeriods(final unnamed.CorporateLoanService.PaymentPeriodsListener listener) {
        listener.onBeforeRequest();
        NetworkManager.getInstance().getLoanService().getCorporateLoanPaymentPeriods()
                .enqueue((Callback) new ResponseCallback(listener) {
                    @Override
                    public final void onSuccess(Object response) {
                        listener.onPaymentPeriods((GetCorporateLoanPaymentPeriodsResponse) ((CompositionResponse) response).getResponse());
                    }
                });
    }

    /** Written from its caller (the corporate user's contracts): one contract's pages by its document id. */
    public final void getCorporateContract(String documentId, ContractListener listener) {
        listener.onBeforeRequest();
        // documentId is passed unchanged along with the fixed second argument "2". The listener
        // serves as both the result receiver and the request listener of FrameContractCallback.
        this.service.getCorporateContract(documentId, "2").enqueue((Callback) new FrameContractCallback(listener, listener));
    }

    /** Written from its caller: the contracts approved, under the first document's id with every id. */
    public final void postCorporateContracts(String documentId, List<String> documentIds, ContractListener listener) {
        listener.onBeforeRequest();
        // The first id and the full id list are wrapped in one request body. Success reaches
        // onObizzContractApplied and failure reaches onError.
        this.service.postCorporateContracts(new ApplyObizzContractRequest(documentId, documentIds))
                .enqueue((Callback) new ObizzContractCallback(listener, listener));
    }
}
