package com.dorvevel.ingmobil.activity.my_page.dashboard_selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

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

import backend.StandInBackend;
import unnamed.NetworkManager;

/** Choosing the smart dashboard over the classic one (My Page opens the choice screen). */
@RunWith(RobolectricTestRunner.class)
public class DashboardSelectionActivityTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
        System.setProperty(ServerAddress.PROPERTY, backend.getBaseUrl());
        INGApplication app = INGApplication.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-device");
        app.appSession.reset();
        NetworkManager.getInstance().init(app, backend.getBaseUrl());
        app.apiClient.baseUrl = backend.getBaseUrl();
        app.appSession.setSessionToken("standin-session-2");
        app.appSession.status = 1;
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void choosingSmartIsSavedAndTheDashboardOpensOnIt() throws InterruptedException {
        Activity choice = Robolectric.buildActivity(DashboardSelectionActivity.class).setup().get();
        ((ViewPager) choice.findViewById(R.id.messagePager)).setCurrentItem(1, false);
        choice.findViewById(R.id.savechoice_button).performClick();
        // Saved once the server's answer has come, however slow the machine is.
        waitFor(() -> INGApplication.getInstance().appSession.status == 2);
        assertEquals(2, INGApplication.getInstance().appSession.status);
        StandInBackend.Request saved = backend.lastRequest("/user/dashboardoption");
        assertNotNull(saved);
        assertEquals(2, new com.google.gson.JsonParser().parse(saved.body).getAsJsonObject().get("DashboardOption").getAsInt());

        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(1, ((ViewPager) dashboard.findViewById(R.id.dashboardVp)).getCurrentItem());
    }
}
