/*
 * Handles a successful statement-detail response: it unwraps the payload of the
 * CompositionResponse and hands it to the ForecastListener as a GetCardStatementDetailResponse.
 * Other outcomes are left to the ResponseCallback base, which receives the RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.forecast.GetCardStatementDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class StatementDetailCallback extends ResponseCallback {

    final ForecastRepository.ForecastListener listener;

    StatementDetailCallback(ForecastRepository.ForecastListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    public void onSuccess(Object response) {
        CompositionResponse response1 = (CompositionResponse) response;
        // These null checks throw before the listener is reached when the response or its payload
        // is null.
        Intrinsics.checkParameterIsNotNull(response1, "response");
        ForecastRepository.ForecastListener forecastListener = listener;
        Object result = response1.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
        forecastListener.onDetailLoaded((GetCardStatementDetailResponse) result);
    }
}
