/*
 * Reports which apps from a given list of package names have a launcher activity on the device.
 * The JSON array of wanted names becomes a lookup map, and the package manager is queried for
 * MAIN/LAUNCHER activities. Each matching package name is joined into a comma-separated string,
 * which is stored on the session through setInstalledApps.
 */
package com.pelteno.insider.apps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderSession;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class InstalledAppsCollector {
    /*
     * Trim trailing comma from @inputString
     */
    public static String trimTrailingComma(String inputString) {
        // Only one trailing comma is removed, so "a,b," becomes "a,b". The length check lets an
        // empty string pass through unchanged instead of failing in charAt.
        if (inputString.length() > 0 && inputString.charAt(inputString.length() - 1) == ',') {
            return inputString.substring(0, inputString.length() - 1);
        }
        return inputString;
    }

    /**
     * reportInstalledApps uses only key membership. If reading an entry throws, the names read
     * before it are kept and returned.
     */
    private static HashMap<String, Integer> toPackageMap(JSONArray packagesMap) {
        HashMap<String, Integer> map = new HashMap<>();
        try {
            for (int i = 0; i < packagesMap.length(); i++) {
                String packageName = packagesMap.getString(i);
                map.put(packageName, 0);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return map;
    }

    public static void reportInstalledApps(InsiderSession session, JSONArray packagesMap) {
        try {
            String installedPackages = "";
            HashMap<String, Integer> map = toPackageMap(packagesMap);
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager pm = session.getContext().getPackageManager();
            List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
            // HashSet iteration order is unspecified, so the order of names in the result string
            // is not fixed.
            Set<ResolveInfo> packageSet = new HashSet<>();
            packageSet.addAll(pkgAppsList);

            for (ResolveInfo resolveInfo : packageSet) {
                String currentPackageName = resolveInfo.activityInfo.packageName;
                if (map.containsKey(currentPackageName)) {
                    // For example, wanted names ["a.b","c.d"] with only a.b launchable give "a.b,"
                    // here and "a.b" after trimming.
                    installedPackages += currentPackageName + ",";
                }
            }
            installedPackages = trimTrailingComma(installedPackages);
            session.setInstalledApps(installedPackages);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }
}
