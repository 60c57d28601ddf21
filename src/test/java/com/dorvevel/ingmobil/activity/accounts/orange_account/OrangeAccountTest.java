package com.dorvevel.ingmobil.activity.accounts.orange_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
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

import java.io.IOException;

import support.DashboardLogin;

/**
 * An Orange account opened from the accounts screen's new-account entry: the confirm's currencies
 * and converted accounts, a currency chosen, the contract ticked, the execute with the confirm's
 * transaction id, the success page; a refused execute shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeAccountTest {
    private final DashboardLogin login;

    public OrangeAccountTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void orangeAccountIsOpenedInAChosenCurrency() throws Exception {
        OrangeAccountActivity screen = openedForm();
        View content = screen.findViewById(android.R.id.content);
        assertTrue(login.backend.lastRequest("/account/open/orange/confirm").body.contains("\"ConversionOption\":true"));
        assertTrue(texts(content).toString(), texts(content).contains("100-10000001-Vadesiz-1 (TL)")
                && texts(content).contains("100-10000002-Vadesiz-2 (TL)"));
        assertTrue(texts(content).toString(), texts(content).contains("Your demand accounts earn interest as Orange accounts."));
        TextView currency = screen.findViewById(R.id.fragment_loan_application_currencypicker_currency);
        assertEquals("TL", currency.getText().toString());
        ((View) currency.getParent()).performClick();
        waitFor(() -> picker(screen) != null && picker(screen).getAdapter().getCount() == 2);
        picker(screen).getAdapter().getView(1, null, picker(screen)).performClick();
        idle();
        assertEquals("USD", currency.getText().toString());

        View forward = screen.findViewById(R.id.layoutSectionButtons).findViewById(R.id.layout_forward);
        assertFalse(forward.isEnabled());
        screen.findViewById(R.id.fragment_open_demand_account_checkbox).performClick();
        assertTrue(forward.isEnabled());
        forward.performClick();
        waitFor(() -> login.backend.lastRequest("/account/open/orange/execute") != null);
        String execute = login.backend.lastRequest("/account/open/orange/execute").body;
        assertTrue(execute, execute.contains("9101") && execute.contains("USD"));
        Activity page = open(screen, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).contains("Merkez - 10000020 Turuncu-4"));
    }

    @Test
    public void theConvertedAccountsInterestShowsAsAPercentWithTwoDecimals() throws Exception {
        View content = openedForm().findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).contains("Interest TL % 0,40"));
    }

    @Test
    public void aRefusedExecuteShowsTheServersMessage() throws Exception {
        login.answer("account/open/orange/execute", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Hesap acilamadi\"}}");
        OrangeAccountActivity screen = openedForm();
        screen.findViewById(R.id.fragment_open_demand_account_checkbox).performClick();
        screen.findViewById(R.id.layoutSectionButtons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Hesap acilamadi",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** The new-account entry's Orange account: the confirm answered, the form shown. */
    private OrangeAccountActivity openedForm() throws Exception {
        login.toDashboard();
        AccountsActivity list = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.newAccount));
        NewAccountActivity chooser = open(list, NewAccountActivity.class);
        chooser.findViewById(R.id.new_account_orange_account).performClick();
        OrangeAccountActivity screen = open(chooser, OrangeAccountActivity.class);
        idle();
        waitFor(() -> screen.findViewById(R.id.fragment_loan_application_currencypicker_currency) != null);
        return screen;
    }

    /** The drop-side list of currencies, once it is open. */
    private static ListView picker(Activity screen) {
        View drop = screen.findViewById(R.id.listView_selectableList);
        return drop instanceof ListView ? (ListView) drop : null;
    }
}
