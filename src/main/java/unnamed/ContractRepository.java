/*
 * Fetches the list of missing contracts and posts contract approvals through a ContractService
 * that the constructor takes from the NetworkManager singleton. Each request method wraps its
 * listener in a ResponseCallback subclass, calls the listener's onBeforeRequest, then enqueues the
 * service call with that callback. On success the callback unwraps the CompositionResponse and
 * passes the inner object to the listener's own method.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ContractService;
import com.dorvevel.networking.model.request.investment.ApproveContractRequest;
import com.dorvevel.networking.model.request.investment.GetMissingContractListResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;

import org.jetbrains.annotations.NotNull;

public final class ContractRepository {
    final ContractService contractService;

    public final void loadMissingContracts(@NotNull MissingContractsListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        // The listener is passed twice: once as the typed listener that onSuccess reports to, and
        // once as the plain RequestListener handed to the ResponseCallback base.
        final MissingContractsCallback callback = new MissingContractsCallback(listener, listener);
        // Runs before enqueue, so the listener is told of the request before the callback can
        // deliver an answer.
        listener.onBeforeRequest();
        this.contractService.getMissingContractsAndForms().enqueue(callback);
    }

    /**
     * Posts the approval of the given documents with the address they are mailed to (missing
     * member, written from AgreementPresenter, its caller); the empty answer goes to the listener.
     */
    public final void approveContract(@NotNull ApproveContractRequest request, @NotNull EmptyResponseListener listener) {
        listener.onBeforeRequest();
        this.contractService.approveContract(request).enqueue(new EmptyResponseCallback(listener, listener));
    }

    public interface EmptyResponseListener extends RequestListener {
        void onEmptyResponse(EmptyResponse emptyResponse);
    }

    public interface MissingContractsListener extends RequestListener {
        void onMissingContractList(@NotNull GetMissingContractListResponse response);
    }

    public ContractRepository() {
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        ContractService contractService = networkManager.getContractService();
        this.contractService = contractService;
    }
}
