package unnamed;

import com.android.volley.VolleyError;

/**
 * A failed city list: ends the request and shows the error (missing class, written from
 * EftActivity.loadBankCities).
 */
public final class CityListErrorListener implements RequestErrorListener {
    final BankCityCallback callback;
    final RequestListener requestListener;

    public CityListErrorListener(BankCityCallback callback, RequestListener requestListener) {
        this.callback = callback;
        this.requestListener = requestListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        requestListener.onAfterRequest();
        requestListener.onResponseError(error);
    }
}
