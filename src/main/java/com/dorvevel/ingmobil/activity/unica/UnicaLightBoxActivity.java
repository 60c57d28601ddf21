package com.dorvevel.ingmobil.activity.unica;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

import unnamed.OfferInteractionDialog;

/**
 * Shows a personalised offer of the LIGHTBOX type (started by UnicaLightBoxLauncher with the offer
 * and its interaction point) in the offer dialog over a see-through screen, and closes with it.
 */
public class UnicaLightBoxActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_unica_light_box;
    }

    @Override
    public void initViews() {
        UnicaOfferModel offer = (UnicaOfferModel) getIntent().getSerializableExtra("unica_offer_model");
        String interactionPoint = getIntent().getStringExtra("unica_int_point");
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
                if (fragment instanceof OfferInteractionDialog) {
                    finish();
                }
            }
        }, false);
        OfferInteractionDialog.Factory.newInstance(offer, interactionPoint).show(getSupportFragmentManager(), "unica_light_box");
    }
}
