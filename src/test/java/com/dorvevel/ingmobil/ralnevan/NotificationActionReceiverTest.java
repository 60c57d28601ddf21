package com.dorvevel.ingmobil.ralnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.Analytics2;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A push notification's click, as the push SDK hands it to the receiver the manifest registers. */
    private Intent click(String type, String data) {
        return new Intent(app, NotificationActionReceiver.class)
                .putExtra("com.ralnevan.sdk.NOTIF_ACTION_TYPE", type)
                .putExtra("com.ralnevan.sdk.NOTIF_ACTION_DATA", data)
                .putExtra("com.ralnevan.sdk.NOTIF_ID", "n-42");
    }

    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installHandlerFor(Uri link) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = app.getPackageName();
        handler.activityInfo.name = "LinkHandler";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), handler);
    }

    @Test
    public void clickOnPushOpensItsDeepLinkAndReportsTheClick() {
        Uri link = Uri.parse("ingmobil://dashboard?tab=cards");
        installHandlerFor(link);

        deliver(click("com.ralnevan.sdk.OPEN_URL", link.toString()));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("n-42", opened.getStringExtra("com.ralnevan.sdk.NOTIF_ID"));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertTrue(broadcasts.stream().anyMatch(i -> "com.ralnevan.sdk.EVENT_NCK".equals(i.getAction())));
        assertTrue(Analytics2.trackedEvents.contains("SN_CLICKED n-42"));
    }

    @Test
    public void linkThatNoAppHandlesOpensNothing() {
        deliver(click("com.ralnevan.sdk.OPEN_URL", "ingmobil://nowhere"));

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void richNotificationOpensItsScreenOnlyWhenFlagsAreGiven() {
        deliver(click("com.ralnevan.sdk.RICH_NOTIF", null)
                .putExtra("com.ralnevan.sdk.NOTIF_ACTION_CLASS", Activity.class)
                .putExtra("com.ralnevan.sdk.NOTIF_ACTION_FLAGS", 0));
        assertNull(shadowOf(app).getNextStartedActivity());

        deliver(click("com.ralnevan.sdk.RICH_NOTIF", null)
                .putExtra("com.ralnevan.sdk.NOTIF_ACTION_CLASS", Activity.class)
                .putExtra("com.ralnevan.sdk.NOTIF_ACTION_FLAGS", Intent.FLAG_ACTIVITY_SINGLE_TOP));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        int expected = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(expected, opened.getFlags() & expected);
    }
}
