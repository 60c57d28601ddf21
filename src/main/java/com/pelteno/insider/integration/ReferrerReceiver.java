/*
 * Handles the install-referrer broadcast, keeping only two campaign parameters from the referrer.
 * They are saved in the "referrer" SharedPreferences file under the key "referrer". The incoming
 * string is URL-decoded, split on '&', scanned for analytics_cid and analytics_cuid, and rebuilt
 * as "&campaign_id=...&campaign_user=...". getStoredReferrer reads that value back and
 * clearStoredReferrer deletes it.
 */
package com.pelteno.insider.integration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteno.insider.Insider;

import java.net.URLDecoder;

public class ReferrerReceiver extends BroadcastReceiver {
    private static String REFERRER_KEY = "referrer";
    public static String getStoredReferrer(Context context) {
        String referrer = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences(REFERRER_KEY, Context.MODE_PRIVATE);

            // Returns null when nothing has been stored; the empty string comes back only if
            // reading throws.
            referrer = prefs.getString(REFERRER_KEY, null);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return referrer;
    }

    public static void clearStoredReferrer(Context context) {
        try {
            // commit writes synchronously, so the removal is persisted by the time this returns.
            context.getSharedPreferences(REFERRER_KEY, Context.MODE_PRIVATE).edit().remove(REFERRER_KEY).commit();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                String referrer = intent.getStringExtra(REFERRER_KEY);
                // A broadcast without a referrer extra leaves any previously stored value
                // untouched.
                if (referrer == null) return;

                referrer = URLDecoder.decode(referrer, "UTF-8");
                String[] referrerData = referrer.split("&");
                String campaign_id = null, campaign_user_id = null;

                for (int x = 0; x < referrerData.length; x++) {
                    // If a key appears more than once, each later match overwrites the earlier
                    // one, so the last occurrence wins.
                    if (referrerData[x].startsWith("analytics_cid")) {
                        campaign_id = referrerData[x].replace("analytics_cid=", "").trim();
                    }
                    if (referrerData[x].startsWith("analytics_cuid")) {
                        campaign_user_id = referrerData[x].replace("analytics_cuid=", "").trim();
                    }
                }

                // Example: "utm_source=x&analytics_cid=12&analytics_cuid=7" becomes
                // "&campaign_id=12&campaign_user=7". With neither key present the string stays
                // empty and nothing is written, so an earlier stored value survives.
                referrer = "";
                if (campaign_id != null) {
                    referrer += "&campaign_id=" + campaign_id;
                }
                if (campaign_user_id != null) {
                    referrer += "&campaign_user=" + campaign_user_id;
                }
                if (!referrer.equals("")) {
                    SharedPreferences prefs =
                            context.getSharedPreferences(REFERRER_KEY, Context.MODE_PRIVATE);
                    prefs.edit().putString(REFERRER_KEY, referrer).commit();
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }
}
