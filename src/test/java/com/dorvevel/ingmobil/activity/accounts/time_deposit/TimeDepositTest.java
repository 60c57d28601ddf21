package com.dorvevel.ingmobil.activity.accounts.time_deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.accounts.NewAccountActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import support.DashboardLogin;

/**
 * A time deposit opened from the accounts screen's new-account entry: the default account, amount
 * and term, the summary with the stand-in's rate, the contract accepted, the success page; a
 * refused confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeDepositTest {
    private final DashboardLogin login;

    public TimeDepositTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void timeDepositIsOpenedThroughItsSummary() throws Exception {
        TimeDepositAccountActivity screen = submittedForm();
        View content = screen.findViewById(android.R.id.content);
        String confirm = login.backend.lastRequest("/account/open/time/confirm").body;
        assertTrue(confirm, confirm.contains("100000") && confirm.contains("\"32\"") && confirm.contains("10000001"));

        waitFor(() -> texts(content).contains("% 42,50"));
        assertTrue(texts(content).toString(), texts(content).contains("103.493,15 TL"));
        ((CheckBox) screen.findViewById(R.id.translation_agreements)).performClick();
        screen.findViewById(R.id.timedepositButtons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/account/open/time/execute") != null);
        assertTrue(login.backend.lastRequest("/account/open/time/execute").body.contains("7101"));
        Activity page = open(screen, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).contains("Your account is opened."));
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessageAndStaysOnTheForm() throws Exception {
        login.answer("account/open/time/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Vade suresi uygun degil\"}}");
        TimeDepositAccountActivity screen = submittedForm();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Vade suresi uygun degil",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.slidingViewPager)).getCurrentItem());
        assertNull(login.backend.lastRequest("/account/open/time/execute"));
    }

    /** The new-account entry's time deposit with the default account, 100000 for 32 days, submitted. */
    private TimeDepositAccountActivity submittedForm() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"OpenTimeDepositAccount\"]"));
        login.toDashboard();
        AccountsActivity list = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.newAccount));
        NewAccountActivity chooser = open(list, NewAccountActivity.class);
        chooser.findViewById(R.id.new_account_time_deposit).performClick();
        TimeDepositAccountActivity screen = open(chooser, TimeDepositAccountActivity.class);
        idle();
        waitFor(() -> screen.findViewById(R.id.amountEditText).isEnabled());
        ((EditText) screen.findViewById(R.id.amountEditText)).setText("100000");
        ((EditText) screen.findViewById(R.id.dayCountEditText)).setText("32");
        screen.findViewById(R.id.transactionSectionButtonsLayout).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/account/open/time/confirm") != null);
        return screen;
    }
}
