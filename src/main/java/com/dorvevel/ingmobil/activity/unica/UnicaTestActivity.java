package com.dorvevel.ingmobil.activity.unica;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Finishes as soon as it is created, so it never shows any content.
 */
public class UnicaTestActivity extends AppCompatActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();
    }
}
