/*
 * Sends SDK payloads to endpoints named in config and fetches recommendations. Each public call
 * queues one task on a shared pool of five threads, so the caller never waits on the network. URLs
 * are resolved on the worker thread through InsiderUtils, from three config keys per post endpoint
 * or from format strings for recommendations. Every task catches and logs its own exceptions
 * through Insider.Instance, so no failure reaches the caller. The advertising-ID task stores a
 * found ID as the idfa user attribute.
 */
package com.pelteno.insider;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.pelteno.insider.config.EventType;
import com.pelteno.insider.config.RecommendationHelper;
import com.pelteno.insider.config.RequestType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RequestUtils {
    /**
     * Receives the recommendation result on a pool thread, not on the thread that called
     * getRecommendation.
     */
    public interface Recommendation {
        void loadRecommendationData(JSONObject dataObject);
    }

    private Context mApplicationContext;
    /**
     * Created once in the constructor. When all five threads are busy, further tasks wait in the
     * pool's queue.
     */
    private ExecutorService mExecutorService;

    RequestUtils(Context applicationContext) {
        this.mApplicationContext = applicationContext;
        this.mExecutorService = Executors.newFixedThreadPool(5);
    }

    /**
     * The stop payload is always sent. The exception payload goes to the error-log endpoint only
     * when acrJSONObject has at least one key, and only after the stop send returns. A throw from
     * the first send skips the second.
     */
    public void postStopData(final JSONObject jsonObject, final JSONObject acrJSONObject) {
        this.mExecutorService.execute(new Runnable() {
            public void run() {
                try {
                    // The fourth argument is true here and in postGDPRData, and false for the
                    // device-token, error-log and recommendation sends.
                    InsiderUtils.sendRequest(InsiderUtils.getEndpointUrl(RequestUtils.this.mApplicationContext, new String[]{"insider_custom_endpoint", "insider_session_custom_stop", "insider_session_stop"}), jsonObject, RequestUtils.this.mApplicationContext, true, RequestType.STOP);
                    if (acrJSONObject.length() != 0) {
                        InsiderUtils.sendRequest(InsiderUtils.getConfigValue(RequestUtils.this.mApplicationContext, "insider_error_log"), acrJSONObject, RequestUtils.this.mApplicationContext, false, RequestType.EXCEPTION);
                    }
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        });
    }

    public void postDeviceToken(final JSONObject tokenObject) {
        this.mExecutorService.execute(new Runnable() {
            public void run() {
                try {
                    InsiderUtils.sendRequest(InsiderUtils.getEndpointUrl(RequestUtils.this.mApplicationContext, new String[]{"insider_custom_endpoint", "insider_custom_device_token", "insider_device_token"}), tokenObject, RequestUtils.this.mApplicationContext, false, RequestType.DEVICE_TOKEN);
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        });
    }

    public void postGDPRData(final JSONObject consentObject) {
        this.mExecutorService.execute(new Runnable() {
            public void run() {
                try {
                    InsiderUtils.sendRequest(InsiderUtils.getEndpointUrl(RequestUtils.this.mApplicationContext, new String[]{"insider_custom_endpoint", "insider_custom_gdpr_consent_set", "insider_gdpr_consent_set"}), consentObject, RequestUtils.this.mApplicationContext, true, RequestType.GDPR_SET);
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        });
    }

    /**
     * Builds the URL and sends an empty JSON body. The callback gets an empty object when the
     * response is null or empty, and the parsed response otherwise. A response that is not valid
     * JSON throws before the callback, so the callback is not called and only the error is logged.
     */
    public void getRecommendation(final RecommendationHelper.RecommendationType recommendationType, final String productID, final String language, final Map<String, String> optionalParams, final Recommendation recommendation) {
        this.mExecutorService.execute(new Runnable() {
            public void run() {
                try {
                    String recommendationRequestURL = RequestUtils.this.getRecommendationRequestURL(recommendationType, productID, language, optionalParams);
                    JSONObject dataObject = new JSONObject("{}");
                    String response = InsiderUtils.sendRequest(recommendationRequestURL, new JSONObject(), RequestUtils.this.mApplicationContext, false, RequestType.RECOMMENDATION);
                    if (response != null && response.length() > 0) {
                        dataObject = new JSONObject(response);
                    }
                    recommendation.loadRecommendationData(dataObject);
                    StringBuilder sb = new StringBuilder("productID: ");
                    sb.append(productID);
                    sb.append(", language: ");
                    sb.append(language);
                    sb.append("params: ");
                    sb.append(String.valueOf(optionalParams));
                    sb.append(", recommendationData: ");
                    sb.append(response);
                    // Written after the callback returns, so an exception from the callback skips
                    // this log entry.
                    Insider.Instance.putLog(EventType.getRecommendation.name(), sb.toString(), Boolean.valueOf(false));
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        });
    }

    public void getAdvertisingID() {
        this.mExecutorService.execute(new Runnable() {
            public void run() {
                try {
                    // Does no lookup when the ad ID is not allowed. A null info or a null ID
                    // likewise leaves the user attributes untouched.
                    if (!InsiderUtils.isAdIdAllowed(RequestUtils.this.mApplicationContext)) {
                        return;
                    }
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(RequestUtils.this.mApplicationContext);
                    if (advertisingIdInfo == null) {
                        return;
                    }
                    String id = advertisingIdInfo.getId();
                    if (id == null) {
                        return;
                    }
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("idfa", id);
                    Insider.Instance.setUserAttributes(hashMap);
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException unused) {
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        });
    }

    /**
     * Concatenates the formatted base, a type-specific path, the optional params and the platform
     * suffix. The base is a format string filled in order with the app key and the language.
     * View-to-view and buy-to-buy paths are format strings filled with the product ID. Most-viewed
     * and most-purchased paths are used as they are, and any other type adds no path. On a throw,
     * the error is logged and the text built so far is returned. That text is empty if the throw
     * comes before the base is appended.
     */
    private String getRecommendationRequestURL(RecommendationHelper.RecommendationType recommendationType, String productID, String language, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            String configValue = InsiderUtils.getConfigValue(this.mApplicationContext, "insider_rec_engine_base");
            String recommendationPath = "";
            Object[] formatArgs = new Object[2];
            formatArgs[0] = InsiderInitialization.appKey;
            formatArgs[1] = language;
            String format = String.format(configValue, formatArgs);
            switch (recommendationType) {
                case MOST_VIEWED:
                    recommendationPath = InsiderUtils.getConfigValue(this.mApplicationContext, "insider_rec_engine_most_viewed");
                    break;
                case MOST_PURCHASED:
                    recommendationPath = InsiderUtils.getConfigValue(this.mApplicationContext, "insider_rec_engine_most_purchased");
                    break;
                case VIEW_TO_VIEW:
                    recommendationPath = String.format(InsiderUtils.getConfigValue(this.mApplicationContext, "insider_rec_engine_view_to_view"), new Object[]{productID});
                    break;
                case BUY_TO_BUY:
                    recommendationPath = String.format(InsiderUtils.getConfigValue(this.mApplicationContext, "insider_rec_engine_buy_to_buy"), new Object[]{productID});
                    break;
                default:
                    break;
            }
            sb.append(format);
            sb.append(recommendationPath);
            // Params are added only for a non-null, non-empty map. The builder that appendParams
            // returns replaces sb, so the later appends go to it.
            if (map != null && map.size() > 0) {
                sb = RecommendationHelper.appendParams(this.mApplicationContext, sb, map);
            }
            sb.append(InsiderUtils.getConfigValue(this.mApplicationContext, "insider_rec_engine_platform"));
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return String.valueOf(sb);
    }
}
