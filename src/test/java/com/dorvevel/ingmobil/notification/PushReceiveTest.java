package com.dorvevel.ingmobil.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.google.firebase.messaging.RemoteMessage;
import com.obsalio.ObsalioInbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.DashboardLogin;
import unnamed.PreferenceStore;

/** A push reaches the app's push service, is counted on the badge, shown, kept in the inbox, and its tap opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiveTest {

    @Test
    public void aPushIsShownAndItsTapOpensItsLink() throws Exception {
        INGApplication app = INGApplication.getInstance();
        NotificationGcmListenerService service = Robolectric.buildService(NotificationGcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of("_nm", "{\"pushId\":\"push-7\",\"pt\":1,"
                + "\"title\":\"Card payment due\",\"text\":\"Your card payment is due in 3 days.\","
                + "\"deepLink\":\"ingmobile://paymentcreditcard\",\"prms\":{\"Title\":\"Card payment due\"}}")));
        DashboardLogin.idle();

        assertEquals(1, PreferenceStore.getInstance().getBadgeCount());
        assertEquals("push-7", ObsalioInbox.getInstance(app).pushObjects.get(0).getPushId());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Card payment due", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Your card payment is due in 3 days.", shadowOf(shown.get(0)).getContentText().toString());

        shown.get(0).contentIntent.send();
        DashboardLogin.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("ingmobile://paymentcreditcard", opened.getDataString());
        // The app keeps the opened push on the session for the screen that shows it.
        assertEquals("push-7", app.appSession.getPushObject().getPushId());
        assertTrue(app.getPackageManager().resolveActivity(opened, 0).activityInfo.name.endsWith("XTURLHandler"));
    }
}
