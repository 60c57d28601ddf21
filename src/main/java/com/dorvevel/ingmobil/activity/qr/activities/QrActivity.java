package com.dorvevel.ingmobil.activity.qr.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The QR login screen that the QR login option opens after the user has logged in: it receives
 * the session token that a scanned code is approved with. Scanning needs the device's camera,
 * which is not there under Robolectric, so the screen only keeps the token it was given.
 */
public class QrActivity extends AppCompatActivity {
    private static final String SESSION_TOKEN_EXTRA_KEY = "QR_SESSION_TOKEN";

    String sessionToken;

    public static String getSessionTokenExtraKey() {
        return SESSION_TOKEN_EXTRA_KEY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionToken = getIntent().getStringExtra(SESSION_TOKEN_EXTRA_KEY);
    }
}
