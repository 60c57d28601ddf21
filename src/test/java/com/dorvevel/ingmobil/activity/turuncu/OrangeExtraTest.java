package com.dorvevel.ingmobil.activity.turuncu;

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
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.AddNewAddressActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.notification.XTURLHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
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
import java.nio.file.StandardCopyOption;
import java.util.List;

import backend.StandInBackend;
import support.DashboardLogin;

/**
 * The dashboard's Orange Extra entry: an active program's month (its purchases by kind) and, from
 * its total, the period's transactions, searched; the application (contract, activation confirmed
 * and executed); the settings' cancel; the dashboard's debit card application; the campaign
 * deposit of the campaign payment link; a failing check; the application's new address
 * (AddNewAddressActivity), filled and sent, and its refused city list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeExtraTest {
    /**
     * One stand-in for the class: OrangeExtraRequests takes its service once, at class load, so
     * every test here must talk to the same address.
     */
    private static DashboardLogin login;

    @BeforeClass
    public static void start() throws IOException {
        login = new DashboardLogin();
    }

    @AfterClass
    public static void stop() {
        login.stop();
    }

    /** Each test starts from the stand-in's own activation check and accounts. */
    @After
    public void restore() throws IOException {
        for (String path : new String[] {"orangeextra/activation/check.json", "account/list.json", "city.json"}) {
            Files.copy(new File(StandInBackend.DEFAULT_DATA_DIR, path).toPath(), new File(login.data, path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void monthAndTransactionsAreShown() throws Exception {
        int mark = login.backend.getLog().size();
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.orangeExtraItem).performClick();
        OrangeExtraActivity screen = open(dashboard, OrangeExtraActivity.class);
        View content = screen.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Spend 250,00 TL more this month for the extra interest."));
        assertTrue(texts(content).containsAll(java.util.Arrays.asList("1.100,00 TL", "150,00 TL", "1.250,00 TL")));

        screen.findViewById(R.id.current_mount_state_total_purchase).performClick();
        OrangeExtraTransactionActivity transactions = open(screen, OrangeExtraTransactionActivity.class);
        View list = transactions.findViewById(android.R.id.content);
        waitFor(() -> texts(list).contains("Market Centre"));
        assertTrue(texts(list).contains("City Water"));
        assertTrue(texts(list).contains("December 2026"));
        String sent = sent(mark, "/orangeextra/transactionlist");
        assertTrue(sent, sent.contains("2026-12") && sent.contains("All"));

        ((EditText) transactions.findViewById(R.id.clearText_clearableEditText)).setText("water");
        idle();
        assertTrue(texts(list).contains("City Water"));
        assertFalse(texts(list).contains("Market Centre"));
    }
    @Test
    public void orangeExtraIsActivated() throws Exception {
        int mark = login.backend.getLog().size();
        login.answer("orangeextra/activation/check", check().replace("\"IsOrangeExtraActivated\": true", "\"IsOrangeExtraActivated\": false"));
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.orangeExtraItem).performClick();
        OrangeExtraActivity screen = open(dashboard, OrangeExtraActivity.class);
        View content = screen.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("I want to apply for the Orange debit card"));
        assertTrue(sent(mark, "/application/contract") != null);

        screen.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> sent(mark, "/orangeextra/activation/execute") != null);
        assertTrue(sent(mark, "/orangeextra/activation/confirm").contains("true"));
        assertTrue(sent(mark, "/orangeextra/activation/execute").contains("7301"));
        SuccessActivity success = open(screen, SuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("Orange Extra is active."));
    }

    @Test
    public void orangeExtraIsCancelledFromItsSettings() throws Exception {
        int mark = login.backend.getLog().size();
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.orangeExtraItem).performClick();
        OrangeExtraActivity screen = open(dashboard, OrangeExtraActivity.class);
        waitFor(() -> texts(screen.findViewById(android.R.id.content)).contains("Spend 250,00 TL more this month for the extra interest."));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        NSteppedFormActivity settings = Robolectric.buildActivity(NSteppedFormActivity.class, started(screen, NSteppedFormActivity.class)).setup().get();
        View content = settings.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Orange debit card"));
        assertTrue(texts(content).containsAll(java.util.Arrays.asList("Automatic transfer", "Extra interest rate: %2,50")));

        settings.findViewById(R.id.frameLayout).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> sent(mark, "/orangeextra/activation/execute") != null);
        assertTrue(sent(mark, "/orangeextra/activation/confirm").contains("false"));
        SuccessActivity success = open(settings, SuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("Orange Extra is cancelled."));
    }

    @Test
    public void debitCardIsAppliedFor() throws Exception {
        int mark = login.backend.getLog().size();
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"ApplyOrangeExtraDebitCard\"]"));
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.debitCardTextView).performClick();
        Intent intent = started(dashboard, NSteppedFormActivity.class);
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));
        // The addresses are fetched as the form opens; a tap before they have come never opens the list.
        // The form's fields are drawn once its page is laid out: wait for the address field, then for its addresses.
        waitFor(() -> form.findViewById(R.id.lbl_selected_value) != null
                && ((ComponentDropSide<?>) shadowOf((View) form.findViewById(R.id.lbl_selected_value)).getOnClickListener()).getOptions() != null);
        form.findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> form.findViewById(R.id.listView_selectableList) != null && ((ListView) form.findViewById(R.id.listView_selectableList)).getChildCount() == 2);
        ((ListView) form.findViewById(R.id.listView_selectableList)).getChildAt(0).performClick();
        idle();
        assertTrue(texts(content).contains("Ataturk Cad. No 1, Kadikoy, Istanbul"));

        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> sent(mark, "/card/application/debit/confirm") != null);
        assertTrue(sent(mark, "/card/application/debit/confirm").contains("Ataturk Cad. No 1"));
        waitFor(() -> texts(content).contains("Address"));
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> sent(mark, "/card/application/debit/execute") != null);
        assertTrue(sent(mark, "/card/application/debit/execute").contains("7402"));
        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("Your card application is received."));
    }

    @Test
    public void campaignDepositIsBlocked() throws Exception {
        int mark = login.backend.getLog().size();
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"OrangeAccountTransaction\"]"));
        login.toDashboard();
        XTURLHandler handler = Robolectric.buildActivity(XTURLHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://campaignpayment"))).setup().get();
        NSteppedFormActivity form = open(handler, NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Block a deposit for the campaign"));
        waitFor(() -> texts(content).contains("10000001 Vadesiz-1"));
        assertTrue(texts(content).contains("500,00 TL"));

        form.findViewById(R.id.form_item_checkbox_checkBox).performClick();
        Intent contractIntent = started(form, ContractActivity.class);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, contractIntent).setup().get();
        contract.findViewById(R.id.confirm_button).performClick();
        shadowOf(form).receiveResult(contractIntent, shadowOf(contract).getResultCode(), shadowOf(contract).getResultIntent());
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> sent(mark, "/orangeextra/campaign/confirm") != null);
        assertTrue(sent(mark, "/orangeextra/campaign/confirm").contains("10000001"));
        waitFor(() -> texts(content).contains("Amount"));
        idle();
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> sent(mark, "/orangeextra/campaign/execute") != null);
        assertTrue(sent(mark, "/orangeextra/campaign/execute").contains("7503"));
        SuccessActivity success = open(form, SuccessActivity.class);
        assertTrue(texts(success.findViewById(android.R.id.content)).toString(), texts(success.findViewById(android.R.id.content)).contains("Your deposit payment is complete.\n\nCoupon code: DGT-2026"));
    }

    @Test
    public void failingCheckShowsTheServersMessage() throws Exception {
        int mark = login.backend.getLog().size();
        login.answer("orangeextra/activation/check", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"500\",\"ResponseMessage\":\"Orange Extra cannot be checked now\"}}");
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.orangeExtraItem).performClick();
        OrangeExtraActivity screen = open(dashboard, OrangeExtraActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Orange Extra cannot be checked now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(texts(screen.findViewById(android.R.id.content)).contains("Orange debit card"));
    }

    @Test
    public void debitCardIsSentToANewAddress() throws Exception {
        int mark = login.backend.getLog().size();
        NSteppedFormActivity form = debitCardForm();
        Intent intent = started(form, AddNewAddressActivity.class);
        AddNewAddressActivity screen = Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
        pick(screen, "tagCity", "Istanbul");
        pick(screen, "tagTown", "Kadikoy");
        pick(screen, "tagDistrict", "Moda");
        View fields = screen.findViewById(android.R.id.content);
        String[][] lines = {{"tagAvenue", "Bagdat Cad."}, {"tagStreet", "Moda Sok."}, {"tagBuildingName", "Deniz Apt."},
                {"tagBuildingNo", "12"}, {"tagDoorNo", "3"}, {"tagPostCode", "34710"}};
        for (String[] line : lines) {
            ((EditText) fields.findViewWithTag(line[0]).findViewById(R.id.editText)).setText(line[1]);
        }
        idle();
        screen.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> screen.isFinishing());
        String validated = sent(mark, "/user/address/validate");
        assertTrue(validated, validated.contains("Moda Sok.") && validated.contains("\"Code\":34") && validated.contains("\"Code\":3401"));
        assertTrue(login.backend.getLog().stream().anyMatch(r -> r.path.equals("/district") && "CityCode=34&TownCode=3401".equals(r.query)));

        shadowOf(form).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        String address = "Bagdat Cad., Moda Sok., Deniz Apt., 12, 3, Moda, Kadikoy, Istanbul, 34710";
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains(address));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> sent(mark, "/card/application/debit/confirm") != null);
        assertTrue(sent(mark, "/card/application/debit/confirm").contains("34710"));
        waitFor(() -> texts(content).contains("Address") && texts(content).contains(address));
    }

    @Test
    public void refusedCityListShowsTheServersMessage() throws Exception {
        login.answer("city", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"500\",\"ResponseMessage\":\"Cities cannot be listed now\"}}");
        NSteppedFormActivity form = debitCardForm();
        AddNewAddressActivity screen = open(form, AddNewAddressActivity.class);
        screen.findViewById(android.R.id.content).findViewWithTag("tagCity").findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Cities cannot be listed now", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    /** The dashboard's debit card application, its addresses come, its new-address entry tapped. */
    private NSteppedFormActivity debitCardForm() throws Exception {
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"ApplyOrangeExtraDebitCard\"]"));
        DashboardActivity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.debitCardTextView).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        // The form's fields are drawn once its page is laid out: wait for the address field, then for its addresses.
        waitFor(() -> form.findViewById(R.id.lbl_selected_value) != null
                && ((ComponentDropSide<?>) shadowOf((View) form.findViewById(R.id.lbl_selected_value)).getOnClickListener()).getOptions() != null);
        TextView entry = form.findViewById(R.id.textViewContent);
        assertEquals("Add address", entry.getText().toString());
        entry.performClick();
        return form;
    }

    /** Opens the picker of tag, waits for its two options from the stand-in and picks option. */
    private static void pick(Activity screen, String tag, String option) throws InterruptedException {
        screen.findViewById(android.R.id.content).findViewWithTag(tag).findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> screen.findViewById(R.id.listView_selectableList) != null
                && ((ListView) screen.findViewById(R.id.listView_selectableList)).getChildCount() == 2
                && texts(screen.findViewById(R.id.listView_selectableList)).contains(option));
        ListView list = screen.findViewById(R.id.listView_selectableList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) list.getChildAt(i).performClick();
        }
        waitFor(() -> texts(screen.findViewById(android.R.id.content)).contains(option));
    }

    /** The body of the last request for path since the test's mark, or null. */
    private static String sent(int mark, String path) {
        String body = null;
        List<StandInBackend.Request> log = login.backend.getLog();
        for (StandInBackend.Request r : log.subList(mark, log.size())) {
            if (r.path.equals(path)) {
                body = r.body;
            }
        }
        return body;
    }

    private String check() throws IOException {
        return new String(Files.readAllBytes(new File(login.data, "orangeextra/activation/check.json").toPath()), StandardCharsets.UTF_8);
    }
}
