package com.dorvevel.ingmobil.activity.hce.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;

/**
 * Opened by the payment managers when this app is not the default payment service: hands the
 * payment category and the app's card-emulation service (the "category" and "component" extras)
 * to the system's change-default prompt, then closes.
 */
public class SMDefaultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent prompt = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
        prompt.putExtra(CardEmulation.EXTRA_CATEGORY, getIntent().getStringExtra("category"));
        prompt.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, (ComponentName) getIntent().getParcelableExtra("component"));
        startActivity(prompt);
        finish();
    }
}
