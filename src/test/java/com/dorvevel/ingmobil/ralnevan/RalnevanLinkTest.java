package com.dorvevel.ingmobil.ralnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.help.HelpActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.DashboardLogin;

/** A link of the older push SDK (a rich push's action, with the push's extras) opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class RalnevanLinkTest {
    private final DashboardLogin login;

    public RalnevanLinkTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    private static XTURLHandler follow(String link) {
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler", "{\"campaign\":\"7\"}");
        return Robolectric.buildActivity(XTURLHandler.class, push).setup().get();
    }

    @Test
    public void linksOpenTheirScreensOnceLoggedIn() throws Exception {
        login.toDashboard();
        Intent wallet = DashboardLogin.started(follow("ingmobile://walletdashboard"), DashboardActivity.class);
        assertEquals("{\"campaign\":\"7\"}", wallet.getStringExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler"));
        assertEquals("{\"campaign\":\"7\"}", INGApplication.getInstance().appSession.urlHandlerExtra);
        DashboardLogin.started(follow("ingmobile://accountdetail"), AccountsActivity.class);
        DashboardLogin.started(follow("ingmobile://creditcardlpddelayed"), CardListActivity.class);
        Intent funds = DashboardLogin.started(follow("ingmobile://fundlist"), NSteppedFormActivity.class);
        assertEquals(3, funds.getIntExtra("currentTab", -1));
        Intent passwords = DashboardLogin.started(follow("ingmobile://updateuserpassword"), NSteppedFormActivity.class);
        assertEquals(1, passwords.getIntExtra("currentTab", -1));
        assertEquals(UpdateUserPasswordPresenter.class, ((List<?>) passwords.getSerializableExtra("presenters")).get(1));

        DashboardLogin.idle();
        shadowOf(INGApplication.getInstance()).clearNextStartedActivities();
        XTURLHandler unknown = follow("ingmobile://nosuchscreen");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void aLinkWithoutExtrasOpensItsScreen() throws Exception {
        login.toDashboard();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://accountdetail"));
        DashboardLogin.started(Robolectric.buildActivity(XTURLHandler.class, link).setup().get(), AccountsActivity.class);
    }

    @Test
    public void aLinkNeedingLoginGoesToTheRememberedLoginAndIsKept() throws Exception {
        INGApplication.getInstance().storage.preferences.edit().putBoolean("IS_ACTIVATED", true).apply();
        DashboardLogin.started(follow("ingmobile://accountdetail"), LoginRememberMeActivity.class);
        assertEquals("ingmobile://accountdetail", INGApplication.getInstance().appSession.deepLink.toString());
        assertTrue(INGApplication.getInstance().appSession.deepLinkPending);
        // The offline PIN and the forgotten password's help need no login.
        assertEquals(1, DashboardLogin.started(follow("ingmobile://forgotpassword"), HelpActivity.class).getIntExtra("HELP_PAGE", 0));
        Intent pin = DashboardLogin.started(follow("ingmobile://softotp"), MobilePinDisplayActivity.class);
        assertEquals(MobilePinDisplayActivity.PinType.OFFLINE, pin.getSerializableExtra("pin_type"));
    }
}
