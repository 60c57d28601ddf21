/*
 * Tells its listener that a flow-completing request succeeded. The empty response body is ignored.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.PosFlowListener] to call for result
 */
public final class FlowCompleteCallback extends ResponseCallback<CompositionResponse<EmptyResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        // No null check is made, since the response is never used; the listener call is the only
        // effect.
        this.listener.onPosFlowComplete();
    }

    final ObizzQuickPosService.PosFlowListener listener;

    public FlowCompleteCallback(ObizzQuickPosService.PosFlowListener listener, RequestListener requestListener) {
        // The request listener goes to the base class; only the flow listener is stored here.
        super(requestListener);
        this.listener = listener;
    }
}
