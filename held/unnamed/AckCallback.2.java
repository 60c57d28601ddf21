package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.CompanyQuestionsListener] to call for result
 */
public final class AckCallback extends ResponseCallback<CompositionResponse<Object>> {

    /**
     * Acknowledges with no data. The response must be non-null, but its payload is never read.
     */
    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onAcknowledged();
    }

    /**
     * The listener type matches the company-questions flow, and only onAcknowledged is called on
     * it.
     */
    final ObizzQuickPosService.CompanyQuestionsListener listener;


    public AckCallback(ObizzQuickPosService.CompanyQuestionsListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
