package com.dorvevel.ingmobil.activity.transfers.eft_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.transfers.eft.NewValuesForTakasbankActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.SavedRecipientsTest;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import support.DashboardLogin;
import unnamed.SuccessPageModel;

/**
 * EFT to another bank as the dashboard's EFT entry opens it: the tabbed EFT form, against the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EftFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void moneyGoesToAnotherBankByIbanThroughConfirmToTheReceipt() throws Exception {
        NSteppedFormActivity form = openEftForm();
        View content = form.findViewById(android.R.id.content);
        assertTrue(texts(content).containsAll(List.of("IBAN", "Account no.", "Card no.", "Receiver IBAN", "Other payment")));
        fillIbanTransfer(form);

        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/iban/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"ToIBAN\":{\"Value\":\"TR330006100519786457841326\"}")
                && confirmed.contains("\"Name\":\"Ali Veli\"") && confirmed.contains("\"Value\":300.0") && confirmed.contains("\"Number\":\"10000001\""));
        // The offers and the campaign check come first; the confirm step then shows the receiver's bank and the fee.
        waitFor(() -> texts(content).contains("Fee"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Garanti", "TR33 0006 1005 1978 6457 8413 26", "Ali Veli", "300,00 TL", "5,50 TL")));
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/retention/campaign/control").body.contains("8001"));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/iban/execute").body.contains("\"TransactionId\":8001"));
        SuccessPageModel page = (SuccessPageModel) started(form, SuccessActivity.class).getSerializableExtra("PAGE_MODEL");
        assertEquals("Transfer to another bank", page.title);
        assertEquals("16.12.2026-100-1001-8001", page.info.resultText);
    }

    @Test
    public void moneyGoesToAnAccountAtAnotherBankChosenByBankCityAndBranch() throws Exception {
        NSteppedFormActivity form = openEftForm();
        View content = form.findViewById(android.R.id.content);
        fillAccountTransfer(form);
        assertTrue(login.backend.lastRequest("/city/bank").body.contains("\"Code\":62"));
        submit(form);

        // Account transfers are confirmed once the EFT terms are accepted.
        Intent terms = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ContractActivity.class.getName(), terms.getComponent().getClassName());
        shadowOf(form).receiveResult(terms, Activity.RESULT_OK, new Intent("OK"));
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/account/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/account/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Number\":\"12345678\"") && confirmed.contains("\"Name\":\"Kadikoy\"")
                && confirmed.contains("\"Name\":\"Garanti\"") && confirmed.contains("\"Name\":\"Istanbul\""));
        waitFor(() -> texts(content).contains("Fee"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Garanti / Kadikoy", "12345678", "Ali Veli", "300,00 TL")));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/account/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/account/execute").body.contains("\"TransactionId\":8101"));
        SuccessPageModel page = (SuccessPageModel) started(form, SuccessActivity.class).getSerializableExtra("PAGE_MODEL");
        assertEquals("16.12.2026-100-1001-8101", page.info.resultText);
    }

    @Test
    public void anAccountTransferIsConfirmedForTheDayTheFormShows() throws Exception {
        // After EFT hours the first day the bank can send is tomorrow; the date picker moves to it.
        Date tomorrow = new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000);
        NSteppedFormActivity form = openEftForm(tomorrow);
        View content = form.findViewById(android.R.id.content);
        String day = new SimpleDateFormat("dd.MM.yyyy").format(tomorrow);
        waitFor(() -> texts(content).stream().anyMatch(shown -> shown.startsWith(day)));
        fillAccountTransfer(form);
        submit(form);
        Intent terms = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(terms, Activity.RESULT_OK, new Intent("OK"));
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/account/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/account/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Date\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow)));
    }

    @Test
    public void moneyGoesToACardAtAnotherBank() throws Exception {
        NSteppedFormActivity form = openEftForm();
        View content = form.findViewById(android.R.id.content);
        pick(form, accounts().get(0));
        assertTrue(clickText(content, "Card no."));
        List<EditText> fields = fields(content);
        fields.get(0).setText("4000001234567899");
        fields.get(1).setText("Ali Veli");
        fields.get(2).setText("300");
        submit(form);

        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/creditcard/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/creditcard/confirm").body;
        // The full card number leaves the app encrypted.
        assertTrue(confirmed, confirmed.contains("ToCreditCard") && !confirmed.contains("4000001234567899") && confirmed.contains("\"Name\":\"Ali Veli\""));
        waitFor(() -> texts(content).contains("Fee"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("4000 0012 3456 7899", "Ali Veli", "300,00 TL")));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/creditcard/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/creditcard/execute").body.contains("\"TransactionId\":8201"));
        started(form, SuccessActivity.class);
    }

    @Test
    public void moneyGoesToASavedRecipientAtAnotherBank() throws Exception {
        NSteppedFormActivity form = openEftForm();
        login.answer("record/list", SavedRecipientsTest.RECIPIENTS);
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(1, false);
        idle();
        View page = page(tabs, "From");
        pick(form, page.findViewById(R.id.aivAccount), accounts().get(0));
        // The recipient comes from the saved-recipient list, chosen with its row's action.
        View recipient = page.findViewById(R.id.form_item_recorded_selection_placeholder_textView);
        while (!recipient.hasOnClickListeners()) {
            recipient = (View) recipient.getParent();
        }
        recipient.performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        RecordedTransactionsListActivity list = Robolectric.buildActivity(RecordedTransactionsListActivity.class, request).setup().get();
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(1).findViewById(R.id.list_row_action_layout).performClick();
        shadowOf(form).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("Rent", "Garanti", "TR33 0006 1005 1978 6457 8413 26")));
        fields(page).get(0).setText("300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.submit_button_layout).performClick();
        idle();

        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/confirm/recorded") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/iban/confirm/recorded").body;
        assertTrue(confirmed, confirmed.contains("TR330006100519786457841326") && confirmed.contains("\"TransferSourceTypes\":\"Recorded\"")
                && confirmed.contains("\"BeneficiaryId\":61"));
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Fee"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("TR33 0006 1005 1978 6457 8413 26", "Ali Veli", "300,00 TL")));
        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/execute/recorded") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/iban/execute/recorded").body.contains("\"TransactionId\":8301"));
        started(form, SuccessActivity.class);
    }

    @Test
    public void theStandingEftOrdersTabListsTheOrdersAndANewOneIsSavedThroughConfirm() throws Exception {
        NSteppedFormActivity form = openEftForm();
        View list = standingEftOrders(form);
        assertTrue(texts(list).containsAll(List.of("Ayse Kaya", "500,00 TL", "Active", "Mehmet Demir", "150,00 TL", "Passive")));

        // A new order: the frame contract is signed, so the order form opens at once.
        list.findViewById(R.id.btn_new_transfer).performClick();
        Intent intent = started(form, NSteppedFormActivity.class);
        NSteppedFormActivity order = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        View content = order.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Orders run on working days."));
        assertTrue(login.backend.lastRequest("/regulartransfer/message").body.contains("EFT"));
        pick(order, accounts().get(0));
        List<EditText> fields = fields(content);
        fields.get(0).setText("TR330006100519786457841326");
        fields.get(1).setText("Ali Veli");
        fields.get(2).setText("400");
        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/confirm/order") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/iban/confirm/order").body;
        assertTrue(confirmed, confirmed.contains("\"ToIBAN\":{\"Value\":\"TR330006100519786457841326\"}") && confirmed.contains("\"Name\":\"Ali Veli\"")
                && confirmed.contains("\"Value\":400") && confirmed.contains("\"TransferSourceTypes\":\"Regular\"") && confirmed.contains("EndingDate"));
        // The confirm step shows the receiver's branch and the fee the server answered with.
        waitFor(() -> texts(content).contains("Kadikoy"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("From account", "Ali Veli", "400,00 TL", "5,50 TL")));

        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/execute/order") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/iban/execute/order").body.contains("\"TransactionId\":8401"));
        Intent saved = started(order, SuccessActivity.class);
        assertEquals("Your standing EFT order is saved.", ((SuccessPageModel) saved.getSerializableExtra("PAGE_MODEL")).info.titleText);
    }

    @Test
    public void aStandingEftOrderIsEditedFromItsRow() throws Exception {
        NSteppedFormActivity form = openEftForm();
        ListView rows = standingEftOrders(form).findViewById(R.id.fragment_regular_transfer_list_listview);
        rows.getChildAt(0).findViewById(R.id.edit_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/regulartransfer/detail") != null);
        assertTrue(login.backend.lastRequest("/regulartransfer/detail").body.contains("RO-1"));
        NSteppedFormActivity order = open(form, NSteppedFormActivity.class);
        View content = order.findViewById(android.R.id.content);
        // The receiver and the starting date are fixed; the amount, description and ending date can change.
        waitFor(() -> texts(content).contains("TR330006100519786457841326"));
        fields(content).get(0).setText("600");
        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/confirm/order/update") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/iban/confirm/order/update").body;
        assertTrue(confirmed, confirmed.contains("\"OrderNumber\":\"RO-1\"") && confirmed.contains("\"Value\":600"));
        waitFor(() -> texts(content).contains("600,00 TL"));
        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/execute/order/update") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/iban/execute/order/update").body.contains("\"TransactionId\":8501"));
        started(order, SuccessActivity.class);
    }

    /** The EFT form's standing-order tab once its list has loaded. */
    private View standingEftOrders(NSteppedFormActivity form) throws Exception {
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(2, false);
        waitFor(() -> login.backend.lastRequest("/regulartransfer/list") != null);
        assertTrue(login.backend.lastRequest("/regulartransfer/list").body.contains("\"TxnType\":\"EFT\""));
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("Mehmet Demir"));
        return page(tabs, "Mehmet Demir");
    }

    @Test
    public void aBrokerageTransferAsksForTheTakasbankValuesAndConfirmsWithThem() throws Exception {
        NSteppedFormActivity form = openEftForm();
        String confirmAnswer = new String(Files.readAllBytes(new File(login.data, "moneytransfer/eft/iban/confirm.json").toPath()), StandardCharsets.UTF_8);
        login.answer("moneytransfer/eft/iban/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34335\",\"ResponseMessage\":\"Takasbank\"}}");
        fillIbanTransfer(form);
        // The server asks for the brokerage values: the Takasbank page opens for them.
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/confirm") != null);
        Intent request = null;
        for (int i = 0; i < 2400 && (request == null || !request.getComponent().getClassName().equals(NewValuesForTakasbankActivity.class.getName())); i++) {
            idle();
            Thread.sleep(25);
            ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
            request = next == null ? request : next.intent;
        }
        assertEquals(NewValuesForTakasbankActivity.class.getName(), request.getComponent().getClassName());
        login.answer("moneytransfer/eft/iban/confirm", confirmAnswer);
        NewValuesForTakasbankActivity values = Robolectric.buildActivity(NewValuesForTakasbankActivity.class, request).setup().get();
        View forward = values.findViewById(R.id.layout_forward);
        // An identity that is neither a 10-digit tax number nor a valid identity number keeps Continue off.
        ((EditText) values.findViewById(R.id.brokerage_identity)).setText("12345");
        assertFalse(forward.isEnabled());
        ((EditText) values.findViewById(R.id.brokerage_identity)).setText("1234567890");
        ((EditText) values.findViewById(R.id.brokerage_name)).setText("Mavi Yatirim");
        assertTrue(forward.isEnabled());
        forward.performClick();
        shadowOf(form).receiveResult(request, shadowOf(values).getResultCode(), shadowOf(values).getResultIntent());

        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/confirm").body.contains("IsBrokeragePage\":true"));
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/iban/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"BrokerageCustomerName\":\"Mavi Yatirim\"") && confirmed.contains("\"BrokerageCustomerIdentity\":\"1234567890\""));
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Fee"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Brokerage name", "Mavi Yatirim", "1234567890")));
    }

    @Test
    public void anIdentityNumberWhoseFirstTenDigitsSumBelowTenLetsTheTakasbankValuesGoOn() throws Exception {
        NSteppedFormActivity form = openEftForm();
        login.answer("moneytransfer/eft/iban/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34335\",\"ResponseMessage\":\"Takasbank\"}}");
        fillIbanTransfer(form);
        Intent request = null;
        for (int i = 0; i < 2400 && (request == null || !request.getComponent().getClassName().equals(NewValuesForTakasbankActivity.class.getName())); i++) {
            idle();
            Thread.sleep(25);
            ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
            request = next == null ? request : next.intent;
        }
        NewValuesForTakasbankActivity values = Robolectric.buildActivity(NewValuesForTakasbankActivity.class, request).setup().get();
        // 1+0+0+0+0+0+0+0+1+4 = 6, the eleventh digit: a valid identity number.
        ((EditText) values.findViewById(R.id.brokerage_identity)).setText("10000000146");
        assertTrue(values.findViewById(R.id.layout_forward).isEnabled());
    }

    @Test
    public void aRefusedEftShowsTheServersMessageAndSendsNothing() throws Exception {
        NSteppedFormActivity form = openEftForm();
        login.answer("moneytransfer/eft/iban/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40031\","
                + "\"ResponseMessage\":\"EFT saatleri disinda\"}}");
        fillIbanTransfer(form);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("EFT saatleri disinda"));
        assertNull(login.backend.lastRequest("/moneytransfer/eft/iban/execute"));
    }

    private void fillIbanTransfer(NSteppedFormActivity form) throws Exception {
        pick(form, accounts().get(0));
        List<EditText> fields = fields(form.findViewById(android.R.id.content));
        fields.get(0).setText("TR330006100519786457841326");
        fields.get(1).setText("Ali Veli");
        fields.get(2).setText("300");
        submit(form);
    }

    /** From the first account, 300 TL to account 12345678 of Ali Veli at Garanti, Istanbul, Kadikoy. */
    private void fillAccountTransfer(NSteppedFormActivity form) throws Exception {
        View content = form.findViewById(android.R.id.content);
        pick(form, accounts().get(0));
        assertTrue(clickText(content, "Account no."));
        choose(form, 0, "Garanti", "Akbank");
        choose(form, 1, "Istanbul", "Ankara");
        choose(form, 2, "Kadikoy", "Besiktas");
        List<EditText> fields = fields(content);
        fields.get(0).setText("12345678");
        fields.get(1).setText("Ali Veli");
        fields.get(2).setText("300");
    }

    /** The dashboard's EFT entry, the form opened on its first tab once the first available date has come. */
    private NSteppedFormActivity openEftForm() throws Exception {
        return openEftForm(new Date());
    }

    private NSteppedFormActivity openEftForm(Date firstAvailable) throws Exception {
        login = new DashboardLogin();
        login.answer("unica/offers", "{\"ResponseBody\":{\"CampaignOffers\":[]}}");
        login.answer("moneytransfer/eft/availabledate", "{\"ResponseBody\":{\"FirstAvailableEftDate\":\""
                + new SimpleDateFormat("yyyy-MM-dd'T'12:00:00").format(firstAvailable) + "\"}}");
        Activity dashboard = login.toDashboard();
        idle();
        assertEquals("EFT", ((TextView) dashboard.findViewById(R.id.eft)).getText().toString());
        dashboard.findViewById(R.id.eft).performClick();
        Intent intent = started(dashboard, NSteppedFormActivity.class);
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        assertEquals("EFT", form.getTitle().toString());
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/availabledate") != null);
        idle();
        return form;
    }

    private List<AccountListItem> accounts() throws Exception {
        try (FileReader reader = new FileReader(new File(login.data, "account/list.json"))) {
            return new Gson().fromJson(new Gson().fromJson(reader, JsonObject.class).get("ResponseBody"),
                    GetAccountListResponse.class).getAccountList();
        }
    }

    /** The source account, as the account picker hands it back to the form's first account row. */
    private void pick(Activity form, AccountListItem account) {
        pick(form, form.findViewById(R.id.aivAccount), account);
    }

    private void pick(Activity form, View picker, AccountListItem account) {
        while (!picker.hasOnClickListeners()) {
            picker = (View) picker.getParent();
        }
        picker.performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        while (!request.getComponent().getClassName().endsWith(".SelectProductActivity")) {
            request = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        shadowOf(form).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("keyComponentTag", "tag_from_account").putExtra("selectedAccount", account));
        idle();
    }

    /** The tab page that shows the given text. */
    private static View page(ViewPager tabs, String text) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(text)) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab shows " + text);
    }

    /** Opens the index-th shown picker of the EFT page once its options have come, checks them and takes the first. */
    private void choose(NSteppedFormActivity form, int index, String first, String second) throws Exception {
        List<View> pickers = new ArrayList<>();
        shown(form.findViewById(R.id.fragment_tabbed_form_view_pager), R.id.lbl_selected_value, pickers);
        pickers.get(index).performClick();
        List<View> lists = new ArrayList<>();
        waitFor(() -> {
            lists.clear();
            shown(form.getWindow().getDecorView(), R.id.listView_selectableList, lists);
            return lists.size() == 1 && texts(lists.get(0)).containsAll(List.of(first, second));
        });
        ((ListView) lists.get(0)).getChildAt(0).performClick();
        idle();
        assertTrue(texts(form.findViewById(android.R.id.content)).contains(first));
    }

    private static void shown(View view, int id, List<View> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Clicks the first shown text that is itself a button. */
    private static boolean clickText(View view, String text) {
        if (view.isShown() && view.hasOnClickListeners() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            idle();
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static List<EditText> fields(View view) {
        List<EditText> out = new ArrayList<>();
        if (view.isShown() && view instanceof EditText) {
            out.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(fields(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private void submit(Activity form) {
        // The form ignores a submit within 100 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        idle();
    }
}
