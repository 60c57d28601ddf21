package com.dorvevel.ingmobil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.landingpage.LandingPageActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunGoesThroughTermsAndLandingPageToActivation() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent terms = next(splash, ContractActivity.class);
        assertEquals(ContractActivity.ContractType.TERMSOFUSE, terms.getSerializableExtra("activity_cont_type"));

        Activity contract = Robolectric.buildActivity(ContractActivity.class, terms).setup().get();
        contract.findViewById(R.id.confirm_button).performClick();
        assertTrue(PreferenceStore.getInstance().isTermsAccepted());
        Intent landing = next(contract, LandingPageActivity.class);

        Activity landingPage = Robolectric.buildActivity(LandingPageActivity.class, landing).setup().get();
        landingPage.findViewById(R.id.bPersonal).performClick();
        next(landingPage, StartActivationActivity.class);
    }

    @Test
    public void rememberedUserGoesToRememberedLogin() {
        INGApplication application = INGApplication.getInstance();
        PreferenceStore.getInstance().setTermsAccepted();
        application.storage.preferences.edit().putBoolean("IS_ACTIVATED", true).putBoolean("REMEMBER_ME", true).apply();
        application.appSession.loadSecureSession();

        next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), LoginRememberMeActivity.class);
    }
}
