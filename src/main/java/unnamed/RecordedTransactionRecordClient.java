package unnamed;

import com.dorvevel.ingmobil.api.service.RecordedTransactionsService;
import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordRequest;
import com.dorvevel.networking.model.common.ConfirmInsertMoneyTransferRecordResponse;
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordRequest;
import com.dorvevel.networking.model.common.ExecuteInsertMoneyTransferRecordResponse;

/**
 * The client to record transactions to the saved transactions list.
 */
public final class RecordedTransactionRecordClient {

    private final RecordedTransactionsService service;

    /**
     * The service comes from the NetworkManager singleton when the client is created.
     */
    public RecordedTransactionRecordClient() {
        NetworkManager networkManager = NetworkManager.getInstance();

        this.service = networkManager.getRecordedTransactionsService();
    }

    /**
     * Sends the execute call for saving the transaction details.
     *
     * @param request  the request body.
     * @param listener callback interface to deliver status.
     */
    public void executeRecord(ExecuteInsertMoneyTransferRecordRequest request, ExecuteRecordListener listener) {
        // onBeforeRequest runs synchronously before the call is queued. The listener is passed
        // twice, once for the success result and once for the base callback's handling.
        listener.onBeforeRequest();
        service.executeInsertMoneyTransfer(request).enqueue(new ExecuteRecordCallback(listener, listener));
    }

    /**
     * Sends the confirm call for saving the transaction details.
     *
     * @param request  the request body.
     * @param listener callback interface to deliver status.
     */
    public void confirmRecord(ConfirmInsertMoneyTransferRecordRequest request, ConfirmRecordListener listener) {
        // Same order as executeRecord: onBeforeRequest first, then the queued call, with the
        // listener serving both roles.
        listener.onBeforeRequest();
        service.confirmInsertMoneyTransfer(request).enqueue(new ConfirmRecordCallback(listener, listener));
    }

    /**
     * The success listener interface that is called when a success result is returned to the call.
     */
    public interface ExecuteRecordListener extends RequestListener {
        void onExecuted(ExecuteInsertMoneyTransferRecordResponse response);
    }

    /**
     * The success listener interface that is called when a success result is returned to the call.
     */
    public interface ConfirmRecordListener extends RequestListener {
        void onConfirmed(ConfirmInsertMoneyTransferRecordResponse response);
    }
}
