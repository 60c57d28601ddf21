package com.dorvevel.ingmobil.activity.my_page.card_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

import unnamed.SuccessPageModel;

/**
 * Card settings from My Page: the credit card picked, its settings and linked accounts from the
 * stand-in, a permission changed and saved, and an automatic payment order set up.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSettingsTest {
    private final DashboardLogin login;

    public CardSettingsTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    /** My Page's "Card settings" row, then the credit card picked in the card picker. */
    private CardSettingsActivity settingsOfTheCreditCard() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        MyPageActivity page = open(dashboard, MyPageActivity.class);
        ListView rows = page.findViewById(R.id.my_page_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("Card settings".equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
            }
        }
        CardSettingsActivity settings = open(page, CardSettingsActivity.class);
        settings.findViewById(R.id.rl_select_credit_card).performClick();
        Intent pick = started(settings, SelectCardActivity.class);
        SelectCardActivity picker = Robolectric.buildActivity(SelectCardActivity.class, pick).setup().get();
        ListView cards = picker.findViewById(R.id.card_listview);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        cards.performItemClick(null, 0, 0);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ListView linked = settings.findViewById(R.id.lv_linked_accounts);
        waitFor(() -> linked.getAdapter() != null && login.backend.lastRequest("/card/automaticpayment/accountlist/get") != null);
        // The card's permissions and statement date, once their answers have come.
        waitFor(() -> toggle(settings, R.id.shopping_on_internet_toggle).getIsChecked() && texts(settings.findViewById(android.R.id.content)).contains("10th of the month"));
        return settings;
    }

    private static String number(ListView linked, int row) {
        return ((TextView) linked.getAdapter().getView(row, null, linked).findViewById(R.id.number_text)).getText().toString();
    }

    /** Taps a toggle as the user does, and lets its slide finish. */
    private static void tap(Activity screen, int id) {
        toggle(screen, id).findViewById(R.id.toggle_frame).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static IngToggleButton toggle(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void settingsAreShownAndAChangedPermissionIsSaved() throws Exception {
        CardSettingsActivity settings = settingsOfTheCreditCard();
        List<String> shown = texts(settings.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Bonus", "4000 0012 3456 7899", "10th of the month")));
        assertTrue(login.backend.lastRequest("/card/settings/permission/get").body.contains("\"Card\""));
        assertTrue(toggle(settings, R.id.shopping_on_internet_toggle).getIsChecked());
        assertFalse(toggle(settings, R.id.quashi_cash_toggle).getIsChecked());
        assertTrue(toggle(settings, R.id.authorization_toggle).getIsChecked());
        assertFalse(toggle(settings, R.id.abroad_transaction_toggle).getIsChecked());
        // The two linked accounts, each with its number.
        ListView linked = settings.findViewById(R.id.lv_linked_accounts);
        assertEquals(2, linked.getAdapter().getCount());
        assertTrue(number(linked, 0).startsWith("10000001"));
        assertTrue(number(linked, 1).startsWith("10000002"));

        View save = settings.findViewById(R.id.form_save_alert);
        assertFalse(save.isEnabled());
        tap(settings, R.id.quashi_cash_toggle);
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> login.backend.lastRequest("/card/settings/permission/set") != null);
        String body = login.backend.lastRequest("/card/settings/permission/set").body;
        assertTrue(body, body.contains("\"QuasiCash\":true") && body.contains("\"ShoppingOnInternet\":true") && body.contains("\"AutomaticLimitIncreasing\":true"));
        // The statement date was not changed, so only the permissions go and the success page follows.
        assertEquals("Your transaction is complete", ((SuccessPageModel) started(settings, SuccessActivity.class).getSerializableExtra("PAGE_MODEL")).info.titleText);
        assertEquals(null, login.backend.lastRequest("/card/settings/statementdate/set"));
    }

    @Test
    public void anAutomaticPaymentOrderIsSetUp() throws Exception {
        // The user's accounts may pay a credit card of the bank (the account picker offers only those).
        login.answer("account/list", read("account/list.json").replace("\"AvailableTransactionList\": []", "\"AvailableTransactionList\": [\"CreditCardPaymentMyIngBank\"]"));
        CardSettingsActivity settings = settingsOfTheCreditCard();
        settings.findViewById(R.id.iv_automatic_payment_add).performClick();
        AutomaticPaymentActivity order = open(settings, AutomaticPaymentActivity.class);
        idle();
        // The paying account is picked in the account picker the account row opens.
        order.findViewById(R.id.selection_row).performClick();
        Intent pick = started(order, SelectProductActivity.class);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, pick).setup().get();
        ListView choices = picker.findViewById(R.id.account_list);
        waitFor(() -> choices.getChildCount() > 1);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();

        order.findViewById(R.id.all_check_box).performClick();
        order.findViewById(R.id.section_buttons).findViewById(R.id.layout_forward).performClick();
        idle();
        ListView summary = order.findViewById(R.id.list);
        assertEquals("All of the debt", summary.getAdapter().getItem(2));
        order.findViewById(R.id.sectionButtons).findViewById(R.id.layout_forward).performClick();
        waitFor(() -> login.backend.lastRequest("/card/automaticpayment/set") != null);
        String body = login.backend.lastRequest("/card/automaticpayment/set").body;
        assertTrue(body, body.contains("\"PaymentPreference\":\"All\"") && body.contains("\"AutomaticPaymentSelectedOrNot\":\"Yes\"")
                && body.contains("\"Number\":\"" + summary.getAdapter().getItem(1) + "\""));
        started(order, GeneralSuccessPageActivity.class);
    }

    @Test
    public void anAccountIsLinkedToTheCard() throws Exception {
        // The card draws on one account; the user's accounts may be linked to a credit card.
        JsonObject linked = JsonParser.parseString(read("card/settings/linkaccounts/get.json")).getAsJsonObject();
        linked.getAsJsonObject("ResponseBody").getAsJsonArray("LinkToAccount").remove(1);
        login.answer("card/settings/linkaccounts/get", linked.toString());
        login.answer("account/list", read("account/list.json").replace("\"AvailableTransactionList\": []", "\"AvailableTransactionList\": [\"CreditCardSettingsLinkToAccount\"]"));
        CardSettingsActivity settings = settingsOfTheCreditCard();
        ListView accounts = settings.findViewById(R.id.lv_linked_accounts);
        assertEquals(1, accounts.getAdapter().getCount());
        settings.findViewById(R.id.iv_add_account).performClick();
        Intent pick = started(settings, SelectProductActivity.class);
        SelectProductActivity picker = Robolectric.buildActivity(SelectProductActivity.class, pick).setup().get();
        ListView choices = picker.findViewById(R.id.account_list);
        waitFor(() -> choices.getChildCount() > 1);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> login.backend.lastRequest("/card/settings/linkaccounts/set") != null);
        String body = login.backend.lastRequest("/card/settings/linkaccounts/set").body;
        assertTrue(body, body.contains("\"Number\":\"10000001\"") && body.contains("\"Number\":\"10000002\"") && body.contains("\"Primary\":\"No\""));
        // The linked accounts are asked for again once the change is saved.
        waitFor(() -> login.backend.getLog().stream().filter(r -> r.path.startsWith("/card/settings/linkaccounts/get")).count() == 2);
    }

    @Test
    public void aFifthAccountMayBeLinked() throws Exception {
        JsonObject linked = JsonParser.parseString(read("card/settings/linkaccounts/get.json")).getAsJsonObject();
        JsonArray accounts = linked.getAsJsonObject("ResponseBody").getAsJsonArray("LinkToAccount");
        accounts.addAll(accounts.deepCopy());
        login.answer("card/settings/linkaccounts/get", linked.toString());
        CardSettingsActivity settings = settingsOfTheCreditCard();
        assertEquals(4, ((ListView) settings.findViewById(R.id.lv_linked_accounts)).getAdapter().getCount());
        // Four of the five accounts a card may draw on are linked: the add row is still offered.
        assertTrue(settings.findViewById(R.id.ll_add_account_layout).isShown());
        assertTrue(settings.findViewById(R.id.iv_add_account).isEnabled());
    }

    private String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(login.data, file).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndPutsTheToggleBack() throws Exception {
        login.answer("card/settings/permission/set", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40001\",\"ResponseMessage\":\"Ayarlar kaydedilemedi\"}}");
        CardSettingsActivity settings = settingsOfTheCreditCard();
        tap(settings, R.id.quashi_cash_toggle);
        settings.findViewById(R.id.form_save_alert).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ayarlar kaydedilemedi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(toggle(settings, R.id.quashi_cash_toggle).getIsChecked());
    }
}
