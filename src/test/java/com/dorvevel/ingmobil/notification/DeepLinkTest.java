package com.dorvevel.ingmobil.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.activity.my_page.dashboard_selection.DashboardSelectionActivity;
import com.dorvevel.ingmobil.activity.notifications.NotificationInboxActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.DashboardLogin;

/** An ingmobile:// link (from a push, a web page or the chatbot) opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private final DashboardLogin login;

    public DeepLinkTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private static XTURLHandler follow(String link) {
        return Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void linksOpenTheirScreensOnceLoggedIn() throws Exception {
        login.toDashboard();
        DashboardLogin.started(follow("ingmobile://defaultdashboard"), DashboardActivity.class);
        DashboardLogin.started(follow("ingmobile://settingsselectdashboard"), DashboardSelectionActivity.class);
        Intent pin = DashboardLogin.started(follow("ingmobile://softotp"), MobilePinDisplayActivity.class);
        assertEquals(MobilePinDisplayActivity.PinType.OFFLINE, pin.getSerializableExtra("pin_type"));
        // The inbox opens after the app's version check, which the stand-in answers.
        DashboardLogin.started(follow("ingmobile://inboxsecure"), NotificationInboxActivity.class);
        assertTrue(login.backend.getLog().toString(), login.backend.getLog().stream().anyMatch(r -> r.path.contains("version")));

        DashboardLogin.idle();
        shadowOf(INGApplication.getInstance()).clearNextStartedActivities();
        XTURLHandler unknown = follow("ingmobile://nosuchscreen");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void aLinkNeedingLoginGoesToTheStartAndIsKept() {
        XTURLHandler handler = follow("ingmobile://accounts");
        DashboardLogin.idle();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ingmobile://accounts", INGApplication.getInstance().appSession.deepLink.toString());
    }
}
