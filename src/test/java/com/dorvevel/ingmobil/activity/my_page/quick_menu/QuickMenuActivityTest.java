package com.dorvevel.ingmobil.activity.my_page.quick_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ing.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import unnamed.NetworkManager;

/** Turning the dashboard's quick menu on from its settings screen (My Page opens it). */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuActivityTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
        System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        app.appSession.reset();
        NetworkManager.getInstance().init(app, backend.getBaseUrl());
        app.apiService.baseUrl = backend.getBaseUrl();
        app.appSession.setSessionToken("standin-session-2");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void turningTheQuickMenuOnShowsItOnTheDashboard() {
        Activity settings = Robolectric.buildActivity(QuickMenuActivity.class).setup().get();
        View toggle = settings.findViewById(R.id.quickMenuToggleButton);
        assertEquals("Turn the quick menu on", ((TextView) toggle.findViewById(R.id.tvIngButtonText)).getText().toString());

        toggle.performClick();
        assertEquals("The quick menu is on.", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromQuickMenu", false));
        assertTrue(settings.isFinishing());

        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.quickMenu).getVisibility());
        assertEquals(0, ((android.support.v4.view.ViewPager) dashboard.findViewById(R.id.dashboardVp)).getCurrentItem());
    }
}
