package com.dorvevel.ingmobil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import unnamed.PreferenceStore;
import unnamed.UserSession;

/**
 * The launcher, opened again by every restart and logout. A first run shows the terms of use; a
 * user who activated this device and asked to be remembered goes to the remembered login; anyone
 * else starts the activation. A deep link the app was opened with waits in the session until
 * the user has logged in.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INGApplication application = INGApplication.getInstance();
        UserSession appSession = application.appSession;
        if (getIntent().getData() != null) {
            appSession.deepLink = getIntent().getData();
        }

        Intent next;
        if (!PreferenceStore.getInstance().isTermsAccepted()) {
            next = new Intent(this, ContractActivity.class);
            next.putExtra("activity_cont_type", ContractActivity.ContractType.TERMSOFUSE);
        } else if (appSession.isInitialized() && application.storage.isRememberMe()) {
            next = new Intent(this, LoginRememberMeActivity.class);
        } else {
            next = new Intent(this, StartActivationActivity.class);
        }
        startActivity(next);
        finish();
    }
}
