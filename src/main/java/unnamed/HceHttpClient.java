/*
 * Sends a request through the app's backend gateway instead of directly. The request's form body
 * is wrapped in a gateway message, tagged with a number chosen from the URL path, and posted. The
 * reply's message content is returned as the body of a 200 response. Any failure after the request
 * is wrapped yields a 404 response instead of an exception.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hce.HCEClientMessageGatewayCompositionRequest;
import com.dorvevel.networking.model.response.hce.HCEClientMessageGatewayCompositionResponse;
import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

public final class HceHttpClient implements RequestSender {

    private final String tag = "SMHttpClient";
    /**
     * Kept between calls; each send overwrites it, so it holds the result of the most recent call.
     */
    private HttpResponse response;

    @Override
    public HttpResponse send(HttpRequest request) {
        HCEClientMessageGatewayCompositionRequest hceReq = new HCEClientMessageGatewayCompositionRequest();
        hceReq.setHeader(INGApplication.getInstance().appSession.requestHeader); //header ni alip iceride teknik olarak post edecek.

        // This cast sits outside the try, so a request that is not an HttpPost throws
        // ClassCastException to the caller instead of getting the 404 fallback.
        String selectedUrl = ((HttpPost)request).getURI().getPath();

        // Only the path is compared, and it must match exactly; query strings are ignored, and an
        // unknown path gets message id 0.
        if (selectedUrl.compareTo("/api/activate") == 0) {
            hceReq.setMessageID(1);
        } else if (selectedUrl.compareTo("/api/notification/authenticate") == 0) {
            hceReq.setMessageID(2);
        } else if (selectedUrl.compareTo("/api/activation/proof") == 0) {
            hceReq.setMessageID(3);
        } else if (selectedUrl.compareTo("/api/analytics/log") == 0) {
            hceReq.setMessageID(4);
        } else if (selectedUrl.compareTo("/api/requestMobileCheck") == 0) {
            hceReq.setMessageID(5);
        } else {
            hceReq.setMessageID(0);
        }

        hceReq.setMessageContent(request.toString());
        StringBuilder s = new StringBuilder();
        s.append("post: request :").append(request.toString());

        try {
            Object jsonReq = hceReq;
            String url = "/card/hce/client/messagegateway";
            ApiService instance = INGApplication.getInstance().apiClient;
            // The gateway URL is the API client's base URL plus a fixed path, and the headers come
            // from the session header set on hceReq above.
            JSONObject jsonObject = instance.client.sendAndWait(instance.baseUrl + url, hceReq, instance.headerToMap(hceReq.getHeader()));

            Gson gson = new GsonBuilder().create();
            HCEClientMessageGatewayCompositionResponse resp = gson.fromJson(jsonObject.toString(), HCEClientMessageGatewayCompositionResponse.class);
            String content = resp.getHCEClientMessageGatewayResponse().getMessageContent();
            // The reply text becomes bytes in the platform default charset; a missing response
            // part or missing content raises an exception that ends in the 404 fallback.
            ByteBufImpl bytes = new ByteBufImpl(content.getBytes());
            response = new HttpResponse(HttpURLConnection.HTTP_OK);
            response.body = bytes;

        } catch (Exception e) {
            response = null;
            StringBuilder builder = new StringBuilder();
            builder.append("post: catch error: ").append(e.toString());
            Log.e(tag, builder.toString(), e);
        }

        if (response == null) {
            return new HttpResponse(HttpURLConnection.HTTP_NOT_FOUND);
        }
        return response;
    }
}
