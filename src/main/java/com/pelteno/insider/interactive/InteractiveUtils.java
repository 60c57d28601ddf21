/*
 * Helpers for interactive push: parsing the slide payload into InAppContent, fetching and scaling
 * images, saving and reading cached PNG files, clearing cache directories, resolving the
 * notification icon, applying layout colors, and building the delete intent that reaches
 * DeleteInteractiveReceiver on dismissal. Failures are logged and reported through null, an empty
 * string or an unchanged view rather than thrown, so callers must check return values.
 */
package com.pelteno.insider.interactive;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderUtils;
import com.pelteno.insider.e.InAppContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractiveUtils {

    /**
     * The camp_id extra tells DeleteInteractiveReceiver which cache directory to remove.
     */
    public static Intent createDeleteIntent(Context context, String campId) {
        Intent deleteIntent = new Intent("delete_interactive_broadcast");
        deleteIntent.setClass(context, DeleteInteractiveReceiver.class);
        deleteIntent.putExtra("camp_id", campId);
        return deleteIntent;
    }

    /**
     * Downloads an image and scales it to fit a box chosen by type: 0 is a square of
     * ins_car_im_size, 1 is ins_car_im_size high and screen-wide, 2 is half the screen wide and
     * ins_car_disc_size high. Any other type leaves the width at 0, and that case returns null
     * just like a failed download.
     */
    public static Bitmap loadScaledBitmap(Context context, String url, int type) {
        Bitmap imageBitmap = null;

        try {
            float imageWidth = 0;
            float imageHeight = 0;

            switch (type){
                case 0:
                    imageHeight = InsiderUtils.getDimension(context,"ins_car_im_size");
                    imageWidth = imageHeight;
                    break;
                case 1:
                    imageHeight = InsiderUtils.getDimension(context,"ins_car_im_size");
                    imageWidth = getDisplayMetrics2(context).widthPixels;
                    break;
                case 2:
                    imageWidth = getDisplayMetrics2(context).widthPixels/2f;
                    imageHeight = InsiderUtils.getDimension(context,"ins_car_disc_size");
                    break;
            }

            imageBitmap = InsiderUtils.getBitmapFromUrl(url);
            if (imageBitmap != null && imageWidth != 0) {
                float scalingDate = 0;
                // Taking the smaller of the two ratios fits the whole image inside the box while
                // keeping its aspect ratio. For a 200 by 200 box and a 400 by 100 image the ratios
                // are 2 and 0.5, so the result is 200 by 50. A ratio above 1 enlarges the image.
                float imageScalingDate = imageHeight / imageBitmap.getHeight();
                float imageWidthScalingDate = imageWidth / imageBitmap.getWidth();

                if(imageScalingDate > imageWidthScalingDate){
                    scalingDate = imageWidthScalingDate;
                }else {
                    scalingDate = imageScalingDate;
                }

                // At exactly 1 the downloaded bitmap is returned as is; otherwise the original is
                // recycled once the scaled copy exists.
                if (scalingDate != 1) {
                    Bitmap newImageBitmap = Bitmap.createScaledBitmap(
                            imageBitmap,
                            (int) (imageBitmap.getWidth() * scalingDate),
                            (int) (imageBitmap.getHeight() * scalingDate),
                            true);
                    imageBitmap.recycle();
                    return newImageBitmap;
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
            imageBitmap = null;
        }

        return imageBitmap;
    }

    /**
     * Returns null when the file is absent or cannot be decoded; a null path makes the File
     * constructor throw, which is logged and also yields null.
     */
    public static Bitmap loadBitmapFromPath(String cachePath) {
        Bitmap bitmap = null;
        try{
            File image = new File(cachePath);

            if(image.exists()) {
                FileInputStream iS = new FileInputStream(image);
                bitmap = BitmapFactory.decodeStream(iS);
                InsiderUtils.closeStream(iS);
            }
        } catch (Exception e){
            Insider.Instance.putLog(e);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to directory/name and returns its absolute path, or an empty string
     * if compressing, writing or closing fails. PNG is lossless, so the quality value of 100 has
     * no effect.
     */
    public static String saveBitmap(Bitmap bitmap, File directory, String name) {
        try {
            String cachePath = directory.getAbsolutePath() + "/" + name;

            File image = new File(directory, name);
            FileOutputStream outputStream = null;

            try {
                outputStream = new FileOutputStream(image);
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    cachePath = "";
                }
            } catch (Exception e) {
                cachePath = "";
                Insider.Instance.putLog(e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        // A failed close may leave the file incomplete, so the path is withheld.
                        cachePath = "";
                        Insider.Instance.putLog(e);
                    }
                }
            }

            return cachePath;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return "";
    }

    /**
     * Prefers a drawable named insider_notification_icon; a lookup result of 0 means none was
     * found, and the application icon is used instead.
     */
    public static int getNotificationIcon(Context context) {
        int notificationIcon = InsiderUtils.getDrawableId(context, "insider_notification_icon");
        if(notificationIcon == 0){
            return context.getApplicationInfo().icon;
        }
        return notificationIcon;
    }

    /**
     * colorMethod names a RemoteViews setter taking an int, such as setBackgroundColor or
     * setTextColor, applied to the view named colorId. Nothing is set when details lacks
     * colorType, and a value that Color.parseColor rejects is logged and skipped.
     */
    public static void setViewColor(Context context, Notification notification, HashMap<String, String> details, String colorMethod, String colorId, String colorType) {
        try {
            if(details.containsKey(colorType)){
                notification.bigContentView.setInt(InsiderUtils.getViewId(context, colorId), colorMethod, Color.parseColor(details.get(colorType)));
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Empties a directory depth-first, so nested directories are already empty when they are
     * deleted, but leaves the given directory itself in place. A plain file argument is left
     * untouched.
     */
    public static void deleteFilesRecursively(File fileOrDirectory) {

        try {
            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles()){
                    deleteFilesRecursively(child);

                    child.delete();
                }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    public static PendingIntent createDeletePendingIntent(Context context, String campId) {
        PendingIntent pendingIntent = null;
        try {
            Intent deleteIntent = InteractiveUtils.createDeleteIntent(context, campId);
            // Unlike the page intents, the request code here comes from the clock alone.
            pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return pendingIntent;
    }

    private static DisplayMetrics getDisplayMetrics2(Context context){
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Builds InAppContent from a JSON payload with a slides array, an integer type and optional
     * details. Each slide becomes a flat string map, with the keys of its deep_links object merged
     * into the same map, so a deep link key and a slide key of the same name collide and the later
     * one in iteration order wins. A missing slides array gives null; if type is missing, the
     * content already built is returned with setPosition and fillValues skipped.
     */
    public static InAppContent parseCarouselSlides(String payload) {
        InAppContent InAppContent = null;
        try {
            JSONObject jsonObject = new JSONObject(payload);
            JSONArray jsonArray = jsonObject.getJSONArray("slides");

            int size = jsonArray.length();
            ArrayList<HashMap<String, String>> newList = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                JSONObject json_data = jsonArray.getJSONObject(i);

                HashMap<String, String> carouselItem = new HashMap<>();

                Iterator<String> iter = json_data.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    if (key.equals("deep_links")) {
                        JSONObject value = json_data.getJSONObject(key);
                        Iterator<String> iter2 = value.keys();
                        while (iter2.hasNext()) {
                            String key2 = iter2.next();
                            carouselItem.put(key2, value.getString(key2));
                        }
                    } else {
                        String value = json_data.getString(key);
                        carouselItem.put(key, value);
                    }
                }
                newList.add(carouselItem);
            }

            InAppContent = new InAppContent(newList);

            InAppContent.setPosition(jsonObject.getInt("type"));
            if (jsonObject.has("details")) {
                InAppContent.fillValues(jsonObject.getJSONObject("details"));
            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return InAppContent;
    }
}
