/*
 * Stand-in for the marketing SDK's helpers (com.pelteno.insider; see Insider). Resource look-ups
 * by name, JSON and stream helpers and the GIF files of notifications work for real; the SDK's
 * server is not rebuilt: sendRequest keeps the request and answers null (no answer), and
 * handleRemoteMessage keeps the push messages it is handed.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.pelteno.insider.config.RequestType;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InsiderUtils {
    /** Requests handed to sendRequest: type, address and body. */
    public static final List<String> sentRequests = new ArrayList<>();
    public static final List<RemoteMessage> receivedMessages = new ArrayList<>();

    private InsiderUtils() {
    }

    public static void handleRemoteMessage(Context context, RemoteMessage remoteMessage) {
        receivedMessages.add(remoteMessage);
    }

    public static String sendRequest(String url, JSONObject body, Context context, boolean isSync, RequestType type) {
        sentRequests.add(type + " " + url + " " + body);
        return null;
    }

    private static int identifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return identifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return identifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static int getResourceId(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getColorId(Context context, String name) {
        return identifier(context, name, "color");
    }

    public static int getColor(Context context, int colorId) {
        return context.getResources().getColor(colorId, context.getTheme());
    }

    /** The integer resource of that name, 0 when there is none. */
    public static int getIntegerValue(Context context, String name) {
        int id = identifier(context, name, "integer");
        return id == 0 ? 0 : context.getResources().getInteger(id);
    }

    /** The dimension resource of that name in pixels, 0 when there is none. */
    public static float getDimension(Context context, String name) {
        int id = identifier(context, name, "dimen");
        return id == 0 ? 0f : context.getResources().getDimension(id);
    }

    /** The string resource of that name, "" when there is none. */
    public static String getResourceString(Context context, String name) {
        int id = identifier(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    public static String getConfigValue(Context context, String name) {
        return getResourceString(context, name);
    }

    /**
     * The address named by keys {custom base, custom path, default address}: the custom base and
     * path when a custom base is set, else the default address.
     */
    public static String getEndpointUrl(Context context, String[] keys) {
        String customBase = getConfigValue(context, keys[0]);
        if (!customBase.isEmpty()) {
            return customBase + getConfigValue(context, keys[1]);
        }
        return getConfigValue(context, keys[2]);
    }

    public static boolean hasRawResource(Context context, String name) {
        return identifier(context, name, "raw") != 0;
    }

    public static Uri resolveSoundUri(Context context, String name) {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public static int getStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : view.getResources().getDimensionPixelSize(id);
    }

    public static int getNavigationBarHeight(View view) {
        int id = view.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : view.getResources().getDimensionPixelSize(id);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The font of that name in the app's assets, null when there is none. */
    public static Typeface getTypeface(Context context, String assetName) {
        try {
            return Typeface.createFromAsset(context.getAssets(), assetName);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isValidPhoneNumber(String text) {
        return text != null && Patterns.PHONE.matcher(text).matches();
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openInAppBrowser(Activity activity, String key, String url, boolean isOverlay) {
        openUrl(activity, url);
    }

    public static JSONObject mapToJson(Map<String, ?> map) {
        return new JSONObject(map);
    }

    /** Copies every entry of extra into data; a null extra adds nothing. */
    public static void mergeJson(JSONObject data, JSONObject extra) throws org.json.JSONException {
        if (extra == null) {
            return;
        }
        for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, extra.get(key));
        }
    }

    /** The JSON object in text, null when it is null or not an object. */
    public static JSONObject parseJson(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The fields every request carries: partner, app key, device id and, if asked, the time. */
    public static JSONObject createRequestData(Context context, boolean withTimestamp) throws org.json.JSONException {
        JSONObject data = new JSONObject();
        data.put("partner_name", InsiderActivity2.partnerName);
        data.put("app_key", InsiderInitialization.appKey);
        data.put("udid", getUdid(context));
        if (withTimestamp) {
            data.put("timestamp", System.currentTimeMillis() / 1000);
        }
        return data;
    }

    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether the user lets apps use the advertising id; the SDK reads it only then. */
    public static boolean isAdIdAllowed(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) == 0;
    }

    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            Insider.Instance.putLog(e);
        }
    }

    public static Bitmap getBitmapFromUrl(String url) {
        InputStream stream = null;
        try {
            stream = new URL(url).openStream();
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            Insider.Instance.putLog(e);
            return null;
        } finally {
            closeStream(stream);
        }
    }

    private static File gifFile(Context context, int notificationId) {
        return new File(context.getFilesDir(), "insider_gif_" + notificationId + ".gif");
    }

    public static InputStream getGifStream(Context context, int notificationId) throws IOException {
        return new FileInputStream(gifFile(context, notificationId));
    }

    public static void deleteGif(Context context, int notificationId) {
        gifFile(context, notificationId).delete();
    }

    /** A broadcast to the app with the action and notification id, sent when the notification is dismissed. */
    public static PendingIntent createDeleteIntent(Context context, String action, int notificationId) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("notification_id", notificationId);
        return PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
