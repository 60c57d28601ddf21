/*
 * Stand-in for the marketing SDK's activity that its notifications open (com.pelteno.insider; see
 * Insider): it opens the app's launcher screen with the notification's extras and closes.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class InsiderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            if (getIntent().getExtras() != null) {
                launch.putExtras(getIntent().getExtras());
            }
            startActivity(launch);
        }
        finish();
    }
}
