/*
 * Stand-in for the marketing SDK's activity that its notifications open (com.pelteno.insider; see
 * Insider): it hands the link of the notification, if any, to the app and closes.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class InsiderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getStringExtra("deep_link");
        if (link != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(getPackageName()));
        }
        finish();
    }
}
