package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ContractService;
import com.dorvevel.networking.model.request.investment.GetMissingContractListResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the missing contract and form list through the contract service taken from NetworkManager.
 */
public final class ContractRepository {
    final ContractService contractService;

    public final void loadMissingContracts(@NotNull MissingContractsListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        // The same listener serves as the typed result listener and as the base RequestListener.
        final MissingContractsCallback callback = new MissingContractsCallback(listener, listener);
        // Called before enqueue, so it always precedes the result callback.
        listener.onBeforeRequest();
        this.contractService.getMissingContractsAndForms().enqueue(callback);
    }

    public interface EmptyResponseListener extends RequestListener {
        void onEmptyResponse(EmptyResponse emptyResponse);
    }

    public interface MissingContractsListener extends RequestListener {
        void onMissingContractList(@NotNull GetMissingContractListResponse response);
    }

    /**
     * The service is read once from the NetworkManager singleton and kept for this instance.
     */
    public ContractRepository() {
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        ContractService contractService = networkManager.getContractService();
        this.contractService = contractService;
    }
}
