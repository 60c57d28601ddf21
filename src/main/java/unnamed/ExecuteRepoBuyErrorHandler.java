package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteRepoBuyErrorHandler implements RequestErrorListener {
    final RepoBuyExecutor executor;
    final RepoBuyExecutor.RepoBuyExecuteListener listener;

    public ExecuteRepoBuyErrorHandler(RepoBuyExecutor repoBuyExecutor, RepoBuyExecutor.RepoBuyExecuteListener repoBuyExecuteListener) {
        this.executor = repoBuyExecutor;
        this.listener = repoBuyExecuteListener;
    }

    /**
     * The request is ended first and the error reported second, matching the success handler's
     * order.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
