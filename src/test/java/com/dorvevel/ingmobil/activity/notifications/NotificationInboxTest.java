package com.dorvevel.ingmobil.activity.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.ui.NotificationActivity;
import com.obsalio.ObsalioPushBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import support.DashboardLogin;

/** The dashboard's inbox: announcements from the bank and the pushes the app received. */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {
    private final DashboardLogin login;

    public NotificationInboxTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    static void receivePush(String id, String title, String message) {
        new ObsalioPushBroadcastReceiver().onReceive(INGApplication.getInstance(),
                new Intent(ObsalioPushBroadcastReceiver.ACTION_RECEIVE).putExtra("_nm", "{\"pushId\":\"" + id
                        + "\",\"pt\":1,\"prms\":{\"Title\":\"" + title + "\",\"NonSecureMessage\":\"" + message
                        + "\",\"SecureMessage\":\"" + message + "\"}}"));
    }

    @Test
    public void inboxListsAnnouncementsAndPushesAndOpensAnAnnouncement() throws Exception {
        receivePush("push-1", "Salary paid", "Your salary is in your account.");
        receivePush("push-2", "Bill due", "Your phone bill is due tomorrow.");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.notifications_button).performClick();

        NotificationInboxActivity inbox = DashboardLogin.open(dashboard, NotificationInboxActivity.class);
        // The rows count only once the list has laid them out, which can come after it shows.
        DashboardLogin.waitFor(() -> inbox.findViewById(R.id.inboxAnnouncementsList).isShown()
                && DashboardLogin.texts(inbox.getWindow().getDecorView()).contains("Salary paid"));
        List<String> shown = DashboardLogin.texts(inbox.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Notifications (2 unread)",
                "New branch hours", "Branches open at 9:00 from Monday.", "Card limits raised",
                "Bill due", "Your phone bill is due tomorrow.", "Salary paid")));
        assertEquals("AnnouncementType=Interruptions&PageType=Notifications",
                login.backend.lastRequest("/user/announcements").query);

        ((android.widget.ListView) inbox.findViewById(R.id.inboxAnnouncementsList)).getChildAt(1)
                .findViewById(R.id.linearLayoutItemContainer).performClick();
        NotificationActivity detail = DashboardLogin.open(inbox, NotificationActivity.class);
        assertEquals("New branch hours", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        DashboardLogin.waitFor(() -> login.backend.lastRequest("/user/announcement/markasread") != null);
        assertTrue(login.backend.lastRequest("/user/announcement/markasread").body.contains("\"AnnouncementId\":301"));
    }

    @Test
    public void anAnnouncementsErrorShowsTheServersMessageAndTheEmptyInbox() throws Exception {
        login.answer("user/announcements", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Duyurular su anda alinamiyor\"}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.notifications_button).performClick();

        NotificationInboxActivity inbox = DashboardLogin.open(dashboard, NotificationInboxActivity.class);
        DashboardLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(android.R.id.message);
        assertEquals("Duyurular su anda alinamiyor", message.getText().toString());
        assertEquals("Notifications", ((TextView) inbox.findViewById(R.id.txtInfo)).getText().toString());
        assertTrue(inbox.findViewById(R.id.inboxEmptyState).isShown());
    }
}
