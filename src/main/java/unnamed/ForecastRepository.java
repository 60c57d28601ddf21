/*
 * Issues the forecast statement-detail request through the card service taken from the
 * NetworkManager singleton at construction. The caller's listener is notified before the request
 * is queued and later gets the parsed detail through StatementDetailCallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.networking.model.request.forecast.GetCardStatementDetailResponse;
import com.dorvevel.networking.model.request.forecast.GetCardStatementListWithAmountResponse;

import retrofit2.Callback;

public final class ForecastRepository {

    public final CardService cardService;

    public final void loadStatementDetail(int cardReference, final ForecastListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // One listener fills both roles: ForecastListener for the loaded detail and
        // RequestListener for the ResponseCallback base.
        Callback callback = new StatementDetailCallback(listener, listener);
        // Runs before enqueue, so this pre-request hook fires before any response callback can.
        listener.onBeforeRequest();
        this.cardService.getForecastStatementDetail(cardReference).enqueue(callback);
    }

    public ForecastRepository() {
        final NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        this.cardService = networkManager.getCardService();
    }


    public interface ForecastListener extends RequestListener {
        void onListLoaded(GetCardStatementListWithAmountResponse response);

        void onDetailLoaded(GetCardStatementDetailResponse response);
    }
}
