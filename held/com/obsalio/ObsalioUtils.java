/*
 * Stateless static helpers that check permissions, device settings and installed components,
 * resolve drawable and raw resources by name with fallbacks, rebuild the launcher intent, and form
 * notification channel ids from the package name. Each method reads only the given Context, Build
 * or system settings. Lookups that throw swallow the exception and return a fixed default: false
 * for the location checks, null for the launcher intent and true for the notification check.
 */
package com.obsalio;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import android.support.v4.content.ContextCompat;

final class ObsalioUtils{

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ObsalioUtils(){}

    static boolean doesHaveVibratePermission(Context context){
        return ContextCompat.checkSelfPermission(context, "android.permission.VIBRATE") == PackageManager.PERMISSION_GRANTED;
    }

    static boolean doesHaveLocationPermission(Context context){
        int fineLocations = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        int coarseLocations = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION");

        // Either grant is enough, so an app holding only coarse location still gets true.
        return fineLocations == PackageManager.PERMISSION_GRANTED || coarseLocations == PackageManager.PERMISSION_GRANTED;
    }

    static boolean doesHaveWebContentReceiver(Context context) {

        Intent i = new Intent("com.obsalio.web.content.SHOW");
        // Limiting the query to the app's own package means only receivers the app itself declares
        // count.
        i.setPackage(context.getPackageName());

        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(i, PackageManager.GET_INTENT_FILTERS);

        return receivers != null && !receivers.isEmpty();
    }

    static boolean isLocationLibraryAvailable() {
        try {
            // Loading the class by name lets the library run without the location dependency; a
            // ClassNotFoundException falls through to false.
            Class.forName("com.google.android.gms.location.LocationServices");
            return true;
        } catch (Exception ignored) {
        }

        return false;
    }

    static boolean isLocationSettingOn(Context context) {

        // From KitKat the single LOCATION_MODE value is read. Older versions read the
        // allowed-providers list, where a null or empty string means off. A missing setting or
        // other exception falls through to the final false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Exception ignored) {
            }
        } else {
            try {
                String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtils.isEmpty(locationProviders);
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    static int getSmallIconId(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return context.getApplicationInfo().icon;
        }

        // getIdentifier returns 0 when no drawable has this name, so an unknown name, like an
        // empty one, falls back to the app icon.
        int iconId = getDrawableResId(context, id);

        if (iconId == 0){
            return context.getApplicationInfo().icon;
        }else{
            return  iconId;
        }
    }

    static int getActionIconId(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            // Action icons fall back to a transparent drawable rather than the app icon.
            return R.drawable.obsalio_ic_action_transparent;
        }

        int iconId = getDrawableResId(context, id);

        if (iconId == 0){
            return R.drawable.obsalio_ic_action_transparent;
        }else{
            return iconId;
        }
    }

    static int getDrawableResId(Context context, String resourceName){
        // Names are looked up in the app's own package.
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    static CharSequence getApplicationTitle(Context context){
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationLabel(context.getApplicationInfo());
    }

    static Uri getSoundUri(Context context, String soundName){
        String packageName = context.getPackageName();

        int soundId = context.getResources().getIdentifier(soundName, "raw", packageName);

        if (soundId != 0) {
            return Uri.parse("android.resource://" + packageName + "/raw/" + soundName);
        }
        else{
            return null;
        }
    }

    static Intent getLauncherActivityIntent(Context context){

        PackageManager pm = context.getPackageManager();

        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());

        if(intent != null){
            String className = intent.getComponent().getClassName();

            try {
                // Builds an explicit Intent from the launcher class name alone, so the action,
                // categories and flags of the launch intent are dropped. It returns null when the
                // package has no launch intent or the class cannot be loaded.
                Class<?> clazz = Class.forName(className);
                return new Intent(context, clazz);
            }
            catch (ClassNotFoundException ignored) {}
        }

        return null;
    }

    static boolean isNotificationEnabled(Context context){
        int currentVersion = Build.VERSION.SDK_INT;

        if (currentVersion >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String pkg = context.getPackageName();
                int uid = android.os.Process.myUid();

                // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection; the field is
                // static, so the argument to get is ignored.
                Method checkOpNoThrowMethod = AppOpsManager.class.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = AppOpsManager.class.getDeclaredField("OP_POST_NOTIFICATION");

                int value = (int)opPostNotificationValue.get(Integer.class);
                return ((int)checkOpNoThrowMethod.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            }catch (Exception ignored){}

            // Any reflection failure counts as enabled, as do all versions before KitKat.
            return true;
        } else {
            return true;
        }
    }

    static boolean isApplicationInstalled(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();

        try {
            // Flags 0 ask only whether the package exists; NameNotFoundException means it is not
            // installed.
            packageManager.getApplicationInfo(packageName, 0);
        }
        catch(PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    static boolean isVersionOreo(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    static String getChannelId(Context context){
        // For example, package com.example.app gives com.example.app.default; the silent and
        // vibrate ids follow the same pattern.
        return context.getPackageName() + ".default";
    }

    static String getSilentChannelId(Context context){
        return context.getPackageName() + ".silent";
    }

    static String getChannelName(){
        return "default";
    }

    static String getOnlyVibrateChannelId(Context context){
        return context.getPackageName() + ".vibrate";
    }

    static String getSoundChannelId(Context context, String soundId){
        // The sound id is appended as is, so a soundId of silent yields the same id as
        // getSilentChannelId.
        return context.getPackageName() + "." + soundId;
    }
}
