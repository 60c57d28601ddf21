package com.dorvevel.ingmobil.activity.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.TransactionType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import support.DashboardLogin;

/**
 * The account and product pickers as the forms open them after the remembered login: a card picked
 * for the quick menu's ATM auto-payment form, an account searched and picked (also in the older
 * account picker, which nothing in the app opens now), a branch filter that leaves no account, and
 * a failing account list.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectProductActivityTest {
    private final DashboardLogin login;

    public SelectProductActivityTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void cardIsPickedForTheAtmAutoPaymentForm() throws Exception {
        INGApplication.getInstance().storage.preferences.edit().putBoolean("KEY_SHOW_QUICK_MENU", true).apply();
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.quickMenu).performClick();
        dashboard.findViewById(R.id.posLimit).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        waitFor(() -> form.findViewById(R.id.aivAccount) != null);
        ((View) form.findViewById(R.id.aivAccount).getParent()).performClick();

        Intent asked = started(form, SelectProductActivity.class);
        assertEquals("tagAtmAutoPaymentCard", asked.getStringExtra("keyComponentTag"));
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, asked).setup().get();
        ListView cards = picker.findViewById(R.id.credit_card_list);
        waitFor(() -> cards.isShown() && cards.getChildCount() > 1);
        assertEquals("Select card", ((TextView) picker.findViewById(R.id.wizard_title)).getText().toString());
        assertTrue(texts(cards).toString(), texts(cards).contains("Credit cards"));
        assertTrue(texts(cards).toString(), texts(cards).contains("4000 0012 3456 7899"));
        assertTrue(login.backend.lastRequest("/card/list").body != null);

        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("tagAtmAutoPaymentCard", result.getStringExtra("keyComponentTag"));
        assertNotNull(((CardModel) result.getSerializableExtra("creditCard")).getCard());
    }

    @Test
    public void accountIsSearchedAndPicked() throws Exception {
        SelectProductActivity picker = accountPicker();
        ListView accounts = picker.findViewById(R.id.account_list);
        waitFor(() -> accounts.isShown() && accounts.getChildCount() == 2);
        assertEquals("Select account", ((TextView) picker.findViewById(R.id.wizard_title)).getText().toString());
        assertTrue(texts(accounts).toString(), texts(accounts).contains("10000001 Vadesiz-1"));
        assertTrue(texts(accounts).contains("Available: 40.000,00 TL"));
        assertEquals("standin-session-2", login.backend.lastRequest("/account/list").headers.get("SessionToken"));

        ((EditText) picker.findViewById(R.id.search_text)).setText("10000002");
        waitFor(() -> accounts.getChildCount() == 1);
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("10000002", ((AccountListItem) result.getSerializableExtra("selectedAccount")).getAccount().getNumber());
        assertEquals("form-tag", result.getStringExtra("keyComponentTag"));
    }

    @Test
    public void olderAccountPickerHandsTheAccountBack() throws Exception {
        Activity dashboard = login.toDashboard();
        SelectAccountActivity picker = Robolectric.buildActivity(SelectAccountActivity.class,
                new Intent(dashboard, SelectAccountActivity.class).putExtra("accountType", (java.io.Serializable) null)).setup().get();
        ListView accounts = picker.findViewById(R.id.accountsListView);
        waitFor(() -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 2);
        accounts.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("10000002", ((AccountListItem) shadowOf(picker).getResultIntent().getSerializableExtra("selectedAccount")).getAccount().getNumber());
    }

    @Test
    public void accountListErrorShowsTheServersMessage() throws Exception {
        login.answer("account/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"30001\","
                + "\"ResponseMessage\":\"Hesaplar su anda listelenemiyor\"}}");
        accountPicker();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hesaplar su anda listelenemiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aBranchWithNoAccountShowsTheEmptyMessage() throws Exception {
        Activity dashboard = login.toDashboard();
        Intent intent = new Intent(dashboard, SelectProductActivity.class)
                .putExtra("transactionType", TransactionType.Undefined)
                .putExtra("KEY_ACCOUNT_BRANCH_CODE", 999L);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, intent).setup().get();
        waitFor(() -> picker.findViewById(R.id.on_empty_message).isShown());
    }

    /** The account picker as a form's product selection opens it (accounts only, no cached list). */
    private SelectProductActivity accountPicker() throws Exception {
        Activity dashboard = login.toDashboard();
        Intent intent = new Intent(dashboard, SelectProductActivity.class)
                .putExtra("transactionType", TransactionType.Undefined)
                .putExtra("getAccountList", true)
                .putExtra("getCardList", false)
                .putExtra("keyComponentTag", "form-tag");
        return Robolectric.buildActivity(SelectProductActivity.class, intent).setup().get();
    }
}
