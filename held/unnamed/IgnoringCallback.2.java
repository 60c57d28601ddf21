package unnamed;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.PosFlowListener] to call for result
 */
public final class IgnoringCallback extends ResponseCallback<CompositionResponse<Object>> {

    /**
     * A successful response triggers no callback here. Its content is not read.
     */
    @Override
    public final void onSuccess(CompositionResponse response) { }

    final ObizzQuickPosService.PosFlowListener listener;

    /**
     * The RequestListener is handed to the base class with the flow listener.
     */
    public IgnoringCallback(ObizzQuickPosService.PosFlowListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
