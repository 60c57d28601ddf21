/*
 * Delivers the company questions of a successful request to its listener. The payload is taken out
 * of the composition wrapper, checked for null and cast to POSCompanyQuestions before
 * onCompanyQuestionsReceived is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.POSCompanyQuestions;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.CompanyQuestionsListener] to call for result
 */
public final class PosCompanyQuestionsCallback extends ResponseCallback<CompositionResponse<POSCompanyQuestions>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.CompanyQuestionsListener listener = this.listener;
        Object result = response.getResponse();
        // If the inner response is null this throws, and the listener is not called.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        // The cast types the raw wrapper's Object result and fails with a ClassCastException on
        // any other payload.
        listener.onCompanyQuestionsReceived((POSCompanyQuestions) result);
    }

    final ObizzQuickPosService.CompanyQuestionsListener listener;

    /**
     * Package-private constructor; the request listener goes to the base class, which handles it.
     */
    PosCompanyQuestionsCallback(ObizzQuickPosService.CompanyQuestionsListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
