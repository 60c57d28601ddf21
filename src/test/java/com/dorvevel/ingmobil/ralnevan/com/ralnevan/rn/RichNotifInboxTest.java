package com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.ralnevan.XTURLHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.DashboardLogin;

/** The older push SDK's inbox lists this device's rich pushes; one opens in full, and its button's link is followed. */
@RunWith(RobolectricTestRunner.class)
public class RichNotifInboxTest {
    private final DashboardLogin login;

    public RichNotifInboxTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theInboxListsTheRichPushesAndOneOpensWithItsLink() throws Exception {
        login.toDashboard();
        RichNotifInboxActivity inbox = Robolectric.buildActivity(RichNotifInboxActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.rnInboxList);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Your new account is ready", "Open your accounts to see it.", "Card limits raised")));
        assertEquals("device=standin-device&includePending=true", login.backend.lastRequest("/rn/inbox").query);

        list.getChildAt(0).performClick();
        RichNotifActivity push = DashboardLogin.open(inbox, RichNotifActivity.class);
        assertEquals("New account", ((TextView) push.findViewById(R.id.titleText)).getText().toString());
        assertTrue(texts(push.findViewById(R.id.rightButton)).contains("See accounts"));

        push.findViewById(R.id.rightButton).performClick();
        Intent link = shadowOf(push).getNextStartedActivity();
        assertEquals("ingmobile://accountdetail", link.getDataString());
        XTURLHandler handler = Robolectric.buildActivity(XTURLHandler.class, link).setup().get();
        Intent accounts = DashboardLogin.started(handler, AccountsActivity.class);
        assertEquals("{\"campaign\":\"12\"}", accounts.getStringExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler"));
    }

    @Test
    public void anInboxErrorSaysTheMessagesCouldNotBeLoaded() throws Exception {
        login.answer("rn/inbox", "{\"HttpStatus\":500,\"Raw\":{}}");
        login.toDashboard();
        RichNotifInboxActivity inbox = Robolectric.buildActivity(RichNotifInboxActivity.class).setup().get();
        waitFor(() -> texts(inbox.findViewById(R.id.rnInboxHeader)).contains("Your messages could not be loaded."));
        assertEquals(0, ((ListView) inbox.findViewById(R.id.rnInboxList)).getCount());
    }
}
