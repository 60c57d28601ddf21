package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.ExecuteRepoBuyResponse;

public final class ExecuteRepoBuyResponseHandler extends JsonResponseHandler {
    final RepoBuyExecutor executor;
    final RepoBuyExecutor.RepoBuyExecuteListener listener;

    public ExecuteRepoBuyResponseHandler(RepoBuyExecutor repoBuyExecutor, RepoBuyExecutor.RepoBuyExecuteListener repoBuyExecuteListener) {
        this.executor = repoBuyExecutor;
        this.listener = repoBuyExecuteListener;
    }

    /**
     * onAfterRequest runs before onExecuted, so request-end handling is done before the result
     * arrives. The response must wrap an ExecuteRepoBuyResponse.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.listener.onAfterRequest();
        this.listener.onExecuted((ExecuteRepoBuyResponse) compositionResponse.getResponse());
    }
}
