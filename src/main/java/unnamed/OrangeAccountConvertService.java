package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.account.GetIsOrangeAccountConvertibleRequest;
import com.dorvevel.networking.model.response.account.GetIsOrangeAccountConvertibleResponse;

/**
 * Asks the backend which customer numbers can be converted to an Orange account. Written from its
 * callers: OrangeAccountConvertPresenter and the success and error handlers
 * OrangeAccountConvertibleResponseHandler and $2.
 */
public final class OrangeAccountConvertService {

    public final void loadConvertibleCustomerNumbers(ConvertibleListener callback) {
        GetIsOrangeAccountConvertibleRequest request = new GetIsOrangeAccountConvertibleRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/account/orange/convertible", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new OrangeAccountConvertibleResponseHandler(this, callback),
                    new OrangeAccountConvertibleErrorHandler(this, callback), request.getResponseType());
        } catch (Exception exception) {
            callback.onAfterRequest();
        }
    }

    /** Hears the convertible customer numbers. */
    public interface ConvertibleListener extends RequestListener {
        void onConvertibleLoaded(GetIsOrangeAccountConvertibleResponse response);
    }
}
