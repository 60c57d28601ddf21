/*
 * Stand-in for the older push SDK's campaign tracking (see RichNotifModel): what the user did with
 * a campaign's rich push (opened "OPN", answered "RSP") goes with the campaign's codes to the
 * SDK's server (/rn/action under the app's server setting); the callback hears the outcome on the
 * main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NotifActionService {
    private NotifActionService() {
    }

    public static void sendAction(String sessionId, String channel, String audienceId, String audienceLevel,
                                  String interactionPoint, String offerCode, String treatmentCode, String action,
                                  String campaignCode, String customerId, final NotifActionCallback callback) {
        final Map<String, String> body = new LinkedHashMap<>();
        body.put("sessionId", sessionId);
        body.put("channel", channel);
        body.put("audienceId", audienceId);
        body.put("audienceLevel", audienceLevel);
        body.put("interactionPoint", interactionPoint);
        body.put("offerCode", offerCode);
        body.put("treatmentCode", treatmentCode);
        body.put("action", action);
        body.put("campaignCode", campaignCode);
        body.put("customerId", customerId);
        final String url = ServerAddress.get(INGApplication.getInstance()) + "/rn/action";
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBeforeRequest();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                    status = connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    status = -1;
                }
                final boolean ok = status == HttpURLConnection.HTTP_OK;
                final int code = status;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfterRequest();
                        if (ok) callback.onRequestSuccess(); else callback.onResponseError(code);
                    }
                });
            }
        }).start();
    }
}
