/*
 * Handles a successful statement-list response: it unwraps the payload of the CompositionResponse
 * and delivers it to the ForecastListener as a GetCardStatementListWithAmountResponse. Other
 * outcomes are left to the ResponseCallback base, which holds the RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.forecast.GetCardStatementListWithAmountResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class StatementListCallback extends ResponseCallback {

    final ForecastRepository.ForecastListener listener;

    public StatementListCallback(ForecastRepository.ForecastListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    /**
     * Both casts are unchecked; a response of another type throws ClassCastException instead of
     * calling onListLoaded.
     */
    public void onSuccess(Object response) {
        CompositionResponse response1 = (CompositionResponse) response;
        Intrinsics.checkParameterIsNotNull(response1, "response");
        ForecastRepository.ForecastListener forecastListener = listener;
        Object result = response1.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
        forecastListener.onListLoaded((GetCardStatementListWithAmountResponse) result);
    }
}
