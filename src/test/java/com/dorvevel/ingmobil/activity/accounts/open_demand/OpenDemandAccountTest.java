package com.dorvevel.ingmobil.activity.accounts.open_demand;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.accounts.NewAccountActivity;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;

import support.DashboardLogin;

/**
 * A demand account opened from the accounts screen's new-account entry: a currency from the
 * stand-in's list, the contract accepted, the summary with the branch and customer number, the
 * success page.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDemandAccountTest {
    private final DashboardLogin login;

    public OpenDemandAccountTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** From the accounts list's new-account menu to the demand account form. */
    private OpenDemandAccountActivity openForm() throws Exception {
        login.toDashboard();
        AccountsActivity list = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.newAccount));
        NewAccountActivity chooser = open(list, NewAccountActivity.class);
        chooser.findViewById(R.id.new_account_demand_account).performClick();
        OpenDemandAccountActivity screen = open(chooser, OpenDemandAccountActivity.class);
        idle();
        return screen;
    }

    @Test
    public void demandAccountIsOpenedInAChosenCurrency() throws Exception {
        OpenDemandAccountActivity screen = openForm();
        View content = screen.findViewById(android.R.id.content);
        View forward = screen.findViewById(R.id.layoutSectionButtons).findViewById(R.id.layout_forward);

        View currency = ((ViewGroup) screen.findViewById(R.id.content)).getChildAt(0);
        // A tap opens the picker only once the currencies have come: tap until it opens.
        waitFor(() -> {
            if (picker(screen) == null) currency.performClick();
            return picker(screen) != null && picker(screen).getAdapter().getCount() == 3;
        });
        picker(screen).getAdapter().getView(1, null, picker(screen)).performClick();
        idle();
        assertTrue(texts(content).toString(), texts(content).contains("US Dollar (USD)"));
        assertFalse(forward.isEnabled());
        screen.findViewById(R.id.fragment_open_demand_account_checkbox).performClick();
        assertTrue(forward.isEnabled());
        forward.performClick();

        waitFor(() -> login.backend.lastRequest("/account/open/demand/confirm") != null);
        assertTrue(login.backend.lastRequest("/account/open/demand/confirm").body.contains("USD"));
        waitFor(() -> texts(content).contains("12345678"));
        assertTrue(texts(content).toString(), texts(content).contains("100 - Merkez"));
        screen.findViewById(R.id.buttons_view).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/account/open/demand/execute") != null);
        assertTrue(login.backend.lastRequest("/account/open/demand/execute").body.contains("8101"));
        Activity page = open(screen, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(),
                texts(page.findViewById(android.R.id.content)).contains("Merkez - 10000010 Vadesiz-3"));
    }

    @Test
    public void leavingTheContractByTheUpArrowKeepsTheForm() throws Exception {
        OpenDemandAccountActivity screen = openForm();
        screen.findViewById(R.id.fragment_open_demand_account_contracttext).performClick();
        Intent shown = started(screen, ContractActivity.class);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, shown).setup().get();
        contract.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(contract.isFinishing());
        shadowOf(screen).receiveResult(shown, shadowOf(contract).getResultCode(), shadowOf(contract).getResultIntent());
        idle();
        assertFalse(screen.isFinishing());
        assertFalse(((CheckBox) screen.findViewById(R.id.fragment_open_demand_account_checkbox)).isChecked());
    }

    /** The drop-side list of currencies, once it is open. */
    private static ListView picker(Activity screen) {
        View drop = screen.findViewById(R.id.listView_selectableList);
        return drop instanceof ListView ? (ListView) drop : null;
    }
}
