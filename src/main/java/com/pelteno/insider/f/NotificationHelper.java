/*
 * Static helpers for notifications. createChannel turns a JSON channel description into a
 * NotificationChannel, binds it to the builder and registers it with the NotificationManager. The
 * other helpers look up app resources by fixed names for the large icon, sound, circle color and
 * push priority. Each helper logs failures through Insider.Instance and returns an empty string,
 * null or 0 instead of throwing.
 */
package com.pelteno.insider.f;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderUtils;

import org.json.JSONObject;

import android.support.v4.app.NotificationCompat;

/**
 * <p>
 * Handler for common notification operations.
 * </p>
 */
public class NotificationHelper
{
    /**
     * @param pContext         Current context
     * @param pBuilder         Notification builder instance
     * @param pNotificationManager Notification manager instance
     * @param pChannel         Channel configuration as JSON string
     * @return channel name
     */
    @SuppressLint("NewApi")
    public static String createChannel(Context pContext, NotificationCompat.Builder pBuilder, NotificationManager pNotificationManager,String pChannel)
    {
        // Returned unchanged when channel_name is absent, in which case no channel is created.
        String channelName = "";
        try
        {
            JSONObject data = new JSONObject(pChannel);
            if (data.has("channel_name"))
            {
                channelName = data.getString("channel_name");
                // The channel name serves as both id and visible name. A missing importance key
                // throws here, so no channel is created, yet channelName is already set and is
                // still returned.
                NotificationChannel channel = new NotificationChannel(channelName, channelName, data.getInt("importance"));

                if (pBuilder != null)
                {
                    pBuilder.setChannelId(channelName);
                }

                //led color
                boolean shouldEnableLight = false;
                // The hex color is applied only when led_color turned lights on; for example,
                // led_color 0 with led_color_hex "#FF0000" leaves lights off and the color unset.
                // An unparsable hex string makes Color.parseColor throw, which skips the remaining
                // settings and channel creation.
                if (data.has("led_color") && data.getInt("led_color") > 0)
                {
                    channel.enableLights(true);
                    shouldEnableLight = true;
                }
                if (data.has("led_color_hex") && !data.getString("led_color_hex").equals("") && !data.isNull("led_color_hex") && shouldEnableLight)
                {
                    channel.setLightColor(Color.parseColor(data.getString("led_color_hex")));
                }
                //badge
                if (data.has("is_badge_enabled"))
                {
                    channel.setShowBadge(data.getInt("is_badge_enabled") == 1);
                }
                //sound
                if (data.has("sound"))
                {
                    int soundValue = data.getInt("sound");
                    // 0 silences the channel, 2 uses sound_name, and any other value keeps the
                    // system default sound.
                    if (soundValue == 0)
                    {
                        channel.setSound(null, null);
                    }
                    else if (soundValue == 2)
                    {
                        // An empty or missing sound_name also keeps the default sound.
                        if (data.has("sound_name") && !data.getString("sound_name").equals("") && !data.isNull("sound_name"))
                        {
                            channel.setSound(getSoundUri(pContext,data.getString("sound_name")), null);
                        }
                    }
                }
                //vibration
                if (data.has("is_vibration_enabled"))
                {
                    channel.enableVibration(data.getInt("is_vibration_enabled") == 1);
                }
                //lockscreen
                if (data.has("is_visible_on_lock_screen"))
                {

                    // 1 maps to public visibility and any other value to private.
                    if (data.getInt("is_visible_on_lock_screen") == 1)
                    {
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    }
                    else
                    {
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    }
                }
                // Every setting above must be applied before this call, because the channel is
                // registered with the values it has at this point.
                pNotificationManager.createNotificationChannel(channel);
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }

        return channelName;
    }

    public static Bitmap loadLargeIcon(Context pContext)
    {
        Bitmap bitmap = null;
        try
        {
            int largeIconId = InsiderUtils.getDrawableId(pContext, "insider_notification_large_icon");
            // 0 means no drawable with that name was found, so null is returned.
            if (largeIconId != 0)
            {
                bitmap = BitmapFactory.decodeResource(pContext.getResources(), largeIconId);
            }
        }
        catch (Exception e)
        {
            Insider.Instance.putLog(e);
        }
        return bitmap;
    }

    public static Uri getSoundUri(Context pContext,String pSoundName)
    {
        Uri soundUri = null;
        try
        {
            // A null name selects the device's default notification sound.
            if (pSoundName == null)
            {
                soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            else
            {
                if (InsiderUtils.hasRawResource(pContext, pSoundName))
                {
                    soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + pContext.getPackageName() + "/raw/" + pSoundName);
                }
                else
                {
                    soundUri = InsiderUtils.resolveSoundUri(pContext, pSoundName);
                }
            }
        }
        catch (Exception e)
        {
            Insider.Instance.putLog(e);
        }
        return soundUri;
    }

    public static int getCircleColor(Context pContext)
    {
        int value = 0;
        try
        {
            // value first holds the color resource id and is then replaced by the resolved color;
            // 0 means the resource was not found and is returned as is.
            value = InsiderUtils.getColorId(pContext, "insider_notification_circle_color");
            if (value != 0)
            {
                value = InsiderUtils.getColor(pContext, value);
            }
        }
        catch (Exception e)
        {
            Insider.Instance.putLog(e);
        }
        return value;
    }

    public static int getPushPriority(Context pContext)
    {
        int value = 0;
        try
        {
            int customPopupId = InsiderUtils.getIntegerValue(pContext, "insider_notification_push_priority");
            // Only positive values are used; a zero or negative resource value gives 0.
            if (customPopupId > 0)
            {
                value = customPopupId;
            }
        }
        catch (Exception e)
        {
            Insider.Instance.putLog(e);
        }
        return value;
    }
}
