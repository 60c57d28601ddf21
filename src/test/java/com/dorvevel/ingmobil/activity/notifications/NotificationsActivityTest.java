package com.dorvevel.ingmobil.activity.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ralnevan.XTNotifier;
import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/** The older notifications screen: the bank's announcements and the pushes the older push SDK received. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    private final DashboardLogin login;

    public NotificationsActivityTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private static void receivePush(String id, String title, String text) {
        new XTNotifier().onReceive(INGApplication.getInstance(), new Intent().putExtra("id", id).putExtra("title", title)
                .putExtra("text", text).putExtra("content", "<p>" + text + "</p>").putExtra("rich", "{\"title\":\"" + title + "!\"}"));
    }

    @Test
    public void theScreenListsAnnouncementsAndPushesAndOpensAPush() throws Exception {
        login.toDashboard();
        receivePush("rn-201", "Salary paid", "Your salary is in your account.");
        receivePush("rn-202", "Bill due", "Your phone bill is due tomorrow.");
        assertEquals(2, shadowOf((NotificationManager) INGApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).size());

        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // The rows count only once the lists have laid them out, which can come after they show.
        DashboardLogin.waitFor(() -> screen.findViewById(R.id.announcementsListView).isShown()
                && DashboardLogin.texts(screen.getWindow().getDecorView()).containsAll(List.of("Card limits raised", "Bill due")));
        List<String> shown = DashboardLogin.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Notifications (2)", "New branch hours", "Card limits raised",
                "Salary paid", "Your salary is in your account.", "Bill due", "Your phone bill is due tomorrow.")));
        // The stand-in's campaign offer is shown above the pushes.
        DashboardLogin.waitFor(() -> DashboardLogin.texts(screen.getWindow().getDecorView()).contains("A personal loan for you"));

        ViewGroup pushes = screen.findViewById(R.id.listView1);
        for (int i = 0; i < pushes.getChildCount(); i++) {
            View row = pushes.getChildAt(i);
            if (DashboardLogin.texts(row).contains("Bill due")) row.findViewById(R.id.row).performClick();
        }
        RichNotifActivity push = DashboardLogin.open(screen, RichNotifActivity.class);
        assertEquals("rn-202", push.getIntent().getStringExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID"));
        assertEquals("Bill due!", ((TextView) push.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void anAnnouncementsErrorShowsTheServersMessage() throws Exception {
        login.answer("user/announcements", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Duyurular su anda alinamiyor\"}}");
        login.toDashboard();
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        DashboardLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(android.R.id.message);
        assertEquals("Duyurular su anda alinamiyor", message.getText().toString());
        assertEquals("Notifications", ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
        // No pushes: nothing to clear (the stand-in's campaign offers are listed, so the empty state stays hidden).
        assertEquals(View.GONE, screen.findViewById(R.id.btnClearAll).getVisibility());
    }
}
