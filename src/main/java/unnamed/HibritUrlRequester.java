/*
 * Builds a hybrid URL request from an activation flag and keyword, stamps it with the session's
 * hybrid header and sends it through the application's API client. The caller's callback is told
 * before sending, and results come back through the success and error wrappers built around it.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritRequest;
import com.dorvevel.networking.model.request.hybrid.HibritUrlRequest;

/**
 * Sends the hibrit url request.
 */
public final class HibritUrlRequester {
    private final ApiService sender;

    /**
     * Instantiates a new HibritUrlRequester.
     */
    public HibritUrlRequester() {
        // The client is looked up once here and reused for every request this instance sends.
        sender = INGApplication.getInstance().getApiClient();
    }

    /**
     * Request url.
     *
     * @param activation the activation
     * @param keyword    the keyword
     * @param listener   the listener
     */
    public final void requestUrl(boolean activation, String keyword, UrlResponseCallback listener) {
        HibritUrlRequest request = new HibritUrlRequest();
        request.setActivation(activation);
        request.setKeyword(keyword);

        UserSession appSession = INGApplication.getInstance().getAppSession();
        // The header is read on each call, so it follows the session current at request time.
        request.setHeader(appSession.getHybridRequestHeader());

        // An exception from onBeforeRequest or send is only printed, and no error or after-request
        // callback is made for it.
        try {
            listener.onBeforeRequest();
            sender.send((HibritRequest) request, new UrlResponseListener(listener), new UrlErrorListener(listener));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
