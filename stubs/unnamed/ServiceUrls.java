/*
 * Stand-in for the older push SDK's addresses (see RichNotifModel): its message server is the app's
 * server setting (ServerAddress, this machine in runs and tests) under /rn: the inbox
 * (/rn/inbox) and one message (/rn/message), each asked for this device; and the SDK's text
 * helper (a message's HTML as plain text).
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.Html;

import com.dorvevel.ingmobil.ing.ServerAddress;

public final class ServiceUrls {
    private ServiceUrls() {
    }

    private static String device(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The inbox of this device. */
    public static String buildUrl(Context context) {
        return ServerAddress.get(context) + "/rn/inbox?device=" + device(context);
    }

    /** One message of this device (the caller adds its id). */
    public static String getNotificationUrl(Context context) {
        return ServerAddress.get(context) + "/rn/message?device=" + device(context);
    }

    public static String formatText(String html) {
        return Html.fromHtml(html).toString();
    }

    public static String cleanText(String html) {
        return formatText(html);
    }
}
