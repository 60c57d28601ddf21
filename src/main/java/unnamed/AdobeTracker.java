/*
 * Sends named analytics events to several trackers from one set of static calls. Every public
 * tracking method builds an optional parameter map and ends in trackEvent(name, params, type),
 * which looks the raw name up in EventTokens for an Adjust token and tags it with the Insider
 * instance. It then adds a corporate prefix and forwards the event to AdobeAnalytics, the Firebase
 * logger, or both, according to the TrackingType. trackPageChanges ties a screen's key list to its
 * ViewPager so that each selected page sends its key. initialize and flush only forward to
 * AdobeConfig.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.pelteno.insider.Insider;

import java.util.HashMap;
import java.util.Map;

public class AdobeTracker {

    // region -- Tracking Types
    public enum TrackingType {
        All,
        Firebase,
        Adobe,
        Adjust,
        NonAdjust
    }
    // endregion

    // region -- Initialization Methods
    public static void initialize(Context mainContext) {
        // Hands the application context to AdobeConfig and turns its debug logging off. The
        // activity overload below and flush also act only through AdobeConfig.
        AdobeConfig.setContext(mainContext);
        AdobeConfig.setDebugLogging(Boolean.FALSE);
    }

    public static void initialize(AppCompatActivity ahead) {
        AdobeConfig.collectLifecycleData(ahead);
    }
    // endregion

    public static void flush() {
        // Only forwards to AdobeConfig.pauseLifecycleData, the counterpart of the
        // collectLifecycleData call in initialize(AppCompatActivity).
        AdobeConfig.pauseLifecycleData();
    }

    // region -- Track No Param
    public static void trackEvent(String eventName) {
        // Passes a null params map, which trackEvent forwards unchanged to AdobeAnalytics.track
        // and logEvent2.
        trackEvent(eventName, null, TrackingType.All);
    }

    public static void trackEvent(String eventName, TrackingType trackingType) {
        trackEvent(eventName, null, trackingType);
    }
    // endregion

    // region -- Track Message and Code Param
    public static void trackMessageEvent(String eventName, String message, String code) {
        // The message is stored even when null, because HashMap accepts null values, while code is
        // added only when present. For example, ("x", null, "42") gives {message=null, code=42}.
        HashMap<String, Object> params = new HashMap<>();

        params.put("message", message);

        if (code != null) {
            params.put("code", code);
        }

        trackEvent(eventName, params);
    }

    public static void trackMessageEvent(String eventName, String message, String code, TrackingType trackingType) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("message", message);

        if (code != null) {
            params.put("code", code);
        }

        trackEvent(eventName, params, trackingType);
    }
    // endregion

    // region -- Track Custom Params
    public static void trackEvent(String eventName, Map<String, Object> params) {
        // A null name is dropped here and again in the full overload, so nothing is sent and no
        // exception is raised.
        if (eventName == null) {
            return;
        }

        trackEvent(eventName, params, TrackingType.All);
    }

    public static void trackEvent(String eventName, Map<String, Object> params, TrackingType trackingType) {

        if (eventName == null) {
            return;
        }

        EventTokens.Companion companion = EventTokens.companion;

        // The lookup uses the raw name, before the corporate prefix is added, so a corporate
        // "login" event still matches the "login" key.
        Map<String, String> tokens = EventTokens.getEventTokens();

        // Names missing from the token table get no Adjust event from this method, and neither
        // does any call whose type is NonAdjust.
        if (tokens.containsKey(eventName) && trackingType != TrackingType.NonAdjust) {
            String eventToken = tokens.get(eventName);
            // create an adjust event via the event token
            AdjustEvent adjustEvent = new AdjustEvent(eventToken);
            // track the event
            Adjust.trackEvent(adjustEvent);
        }

        // Send event to Insider.
        Insider.Instance.tagEvent(eventName);



        AnalyticsConfig.Companion firebaseAnalyticsLogger = AnalyticsConfig.Companion;

        // Corporate sessions get "corporate:tr:" in front of the name for Adobe and Firebase only,
        // because Adjust and Insider have already received the bare name. For example, "logout"
        // with isCorp set reaches Adobe as "corporate:tr:logout".
        String prefix = "";
        if (INGApplication.getInstance().isCorp) {
            prefix = "corporate:" + "tr" + ":";
        }

        eventName = prefix + eventName;
        if (trackingType == TrackingType.All || trackingType == TrackingType.NonAdjust) {

            AdobeAnalytics.track(eventName, params);
            firebaseAnalyticsLogger.logEvent2(eventName, params);
        } else if (trackingType == TrackingType.Adobe) {

            AdobeAnalytics.track(eventName, params);
        } else if (trackingType == TrackingType.Firebase) {

            firebaseAnalyticsLogger.logEvent2(eventName, params);
        }
    }
    // endregion

    // region -- Firebase and Other Type Wrappers
    public static void trackAddFavourite(String transactionTypeLabel) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("transaction_type", transactionTypeLabel);

        // Goes to Firebase and Insider only. The type excludes Adobe, and the name has no entry in
        // the token table, so no Adjust event is sent.
        trackEvent("success_page_add_favourite_success", params, TrackingType.Firebase);
    }

    /**
     * error must not be null. When its code is the one checked below, the trimmed message is
     * written back into the caller's own INGError, so the shortened text stays with that error
     * after this call.
     */
    public static void trackErrorResponse(String eventName, INGError error) {
        HashMap<String, Object> props = new HashMap<>();

        if (error.getErrorCode() != null) {
            props.put("code", error.getErrorCode());
        }

        if (error.getMessage() != null) {
            if (error.getErrorCode() != null && error.getErrorCode().equals("259223")) {
                error.setMessage(trimAccountInfo(error.getMessage()));
            }

            props.put("message", error.getMessage());
        }

        trackEvent(eventName, props);
    }

    /**
     * Returns the message unchanged when the feature flag is off.
     */
    private static String trimAccountInfo(String errorMessage) {
        String trimmedMessage = errorMessage;

        if (FeatureFlag.RemoveAccountInformationFromOmnitureContext.isActive()) {
            try {
                // Keeps the text from the marker onward and drops everything before it. If the
                // marker is missing, indexOf gives -1 and substring(-1, len) throws, so the catch
                // leaves an empty message. For example, "abc" becomes "".
                trimmedMessage = errorMessage.substring(errorMessage.indexOf("365 g\u00fcn"), errorMessage.length());
            } catch (Exception e) {
                AdobeTracker.class.getName();

                if (e.getMessage() != null) {
                    e.getMessage();
                }

                trimmedMessage = "";
            }
        }

        return trimmedMessage;
    }

    public static void trackCsEvent(String eventName, String eventType) {
        trackCsEvent(eventName, eventType, null);
    }

    public static void trackCsEvent(String eventName, String eventType, Map<String, Object> params) {
        trackCsEvent(eventName, eventType, params, TrackingType.All);
    }

    public static void trackCsEvent(String eventName, String eventType, Map<String, Object> params, TrackingType trackingType) {
        // Builds "cs_<type>_<name>". For example, type "bonus" with name "success" gives
        // "cs_bonus_success", which has an Adjust token. Null parts turn into the text "null"
        // here, so the null-name check in trackEvent does not catch them.
        trackEvent("cs_" + eventType + "_" + eventName, params, trackingType);
    }
    // endregion

    public static void trackPageChanges(final BaseActivity activity) {
        // getAdobeKeys gives one key per page. A null or empty array tracks nothing.
        final String[] key = activity.getAdobeKeys();
        if (key != null && key.length > 0) {
            // With several keys, page selections on the pager drive tracking. A container that is
            // not found leaves nothing tracked, and one that is not a ViewPager fails the cast.
            if (key.length > 1) {
                ViewPager viewPager = (ViewPager) activity.findViewById(R.id.fragment_container_base);
                if (viewPager != null) {
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public final void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public final void onPageSelected(int position) {
                            // Pages beyond the key list are ignored, so a pager with more pages
                            // than keys sends nothing for the extra ones.
                            if (key.length > position) {
                                trackEvent(key[position]);
                            }
                        }
                    });
                }
            } else {
                // A single key is sent at once.
                trackEvent(key[0]);
            }
        }
    }
}
