package com.dorvevel.ingmobil.activity.transfers.internal_new;

import static org.junit.Assert.assertEquals;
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

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SuccessPageModel;

/**
 * Money transfers as the dashboard opens them: the accounts page, an account's "send transfer",
 * then the tabbed transfer form (own accounts, another customer), through confirm to the success
 * page, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransfersFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void moneyGoesBetweenOwnAccountsThroughConfirmToTheReceipt() throws Exception {
        NSteppedFormActivity form = openTransferForm();
        View content = form.findViewById(android.R.id.content);
        // The account the transfer was started from is the source; the target comes from the account picker.
        waitFor(() -> texts(content).contains("Between my accounts"));
        pick(form, 1, "tag_to_account", accounts().get(1));
        amountField(content).setText("250");
        submit(form);

        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/account/own/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/account/own/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Number\":\"10000001\"") && confirmed.contains("\"Number\":\"10000002\""));
        assertTrue(confirmed, confirmed.contains("\"Value\":250"));
        waitFor(() -> texts(content).contains("From account"));
        assertTrue(texts(content).contains("100-10000001-Vadesiz-1"));
        assertTrue(texts(content).contains("250,00 TL"));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/account/own/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/account/own/execute").body.contains("\"TransactionId\":5001"));
        Intent page = started(form, SuccessActivity.class);
        assertEquals("Your transaction is complete.", ((SuccessPageModel) page.getSerializableExtra("PAGE_MODEL")).title);
    }

    @Test
    public void moneyGoesToAnotherCustomerByIbanThroughConfirmToTheReceipt() throws Exception {
        NSteppedFormActivity form = openTransferForm();
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(1, false);
        idle();
        View page = page(tabs, "Debit card");
        assertTrue(texts(page).containsAll(List.of("Account", "IBAN", "Debit card", "Payment type", "Other payment")));
        assertTrue(clickText(page, "IBAN"));
        List<EditText> fields = fields(page);
        fields.get(0).setText("TR330006100519786457841326");
        fields.get(1).setText("250");
        submitIn(page);

        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/iban/confirm").body;
        assertTrue(confirmed, confirmed.contains("TR330006100519786457841326") && confirmed.contains("\"Value\":250"));
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Receiver IBAN"));
        List<String> shown = texts(content);
        assertTrue(shown.toString(), shown.containsAll(List.of("TR33 0006 1005 1978 6457 8413 26", "A*** K***", "250,00 TL", "Other payment")));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/iban/execute").body.contains("\"TransactionId\":6001"));
        Intent receipt = started(form, SuccessActivity.class);
        assertEquals("Money transfer", ((SuccessPageModel) receipt.getSerializableExtra("PAGE_MODEL")).title);
    }

    @Test
    public void moneyGoesToAnotherCustomerByAccountNumberThroughConfirmToTheReceipt() throws Exception {
        NSteppedFormActivity form = openTransferForm();
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(1, false);
        idle();
        View page = page(tabs, "Debit card");
        assertTrue(clickText(page, "Account"));
        // The form has no city: the bank's branches are listed.
        List<View> pickers = new ArrayList<>();
        shown(page, R.id.lbl_selected_value, pickers);
        pickers.stream().filter(v -> "tag_branch".equals(v.getTag())).findFirst().get().performClick();
        waitFor(() -> form.findViewById(R.id.listView_selectableList) instanceof ListView
                && ((ListView) form.findViewById(R.id.listView_selectableList)).getChildCount() == 2);
        ListView branches = form.findViewById(R.id.listView_selectableList);
        assertTrue(texts(branches).toString(), texts(branches).containsAll(List.of("Maslak", "Levent")));
        branches.getChildAt(1).performClick();
        idle();
        // The account number goes in the box under the hint, the extension in the one after it.
        fields(page).get(0).setText("77120045");
        fields(page).get(1).setText("2");
        fields(page).get(2).setText("180");
        submitIn(page);

        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/account/other/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/account/other/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Number\":\"77120045\"") && confirmed.contains("\"Order\":2")
                && confirmed.contains("\"Code\":121") && confirmed.contains("\"Value\":180"));
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("K*** O***"));
        assertTrue(texts(content).toString(), texts(content).contains("121-77120045-Vadesiz-2"));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/account/other/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/account/other/execute").body.contains("\"TransactionId\":6101"));
        started(form, SuccessActivity.class);
    }

    @Test
    public void moneyGoesToAnotherCustomersDebitCardThroughConfirmToTheReceipt() throws Exception {
        NSteppedFormActivity form = openTransferForm();
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(1, false);
        idle();
        View page = page(tabs, "Debit card");
        assertTrue(clickText(page, "Debit card"));
        List<EditText> fields = fields(page);
        fields.get(0).setText("4355084355084358");
        fields.get(1).setText("75");
        submitIn(page);

        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/debitcard/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/debitcard/confirm").body;
        // The card number leaves the app encrypted.
        assertTrue(confirmed, confirmed.contains("\"Value\":75") && !confirmed.contains("4355084355084358"));
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Z*** S***"));
        submit(form);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/debitcard/execute") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/debitcard/execute").body.contains("\"TransactionId\":6201"));
        started(form, SuccessActivity.class);
    }

    @Test
    public void aStandingOrderIsListedAndANewOneIsSavedThroughConfirm() throws Exception {
        NSteppedFormActivity form = openTransferForm();
        View list = standingOrders(form);
        assertTrue(texts(list).containsAll(List.of("Ayse Kaya", "ING", "500,00 TL", "Active", "Same bank", "150,00 TL", "Passive")));

        // A new order: the frame contract is signed, so the order form opens at once.
        list.findViewById(R.id.btn_new_transfer).performClick();
        Intent intent = started(form, NSteppedFormActivity.class);
        assertEquals(com.dorvevel.ingmobil.activity.transfers.internal.regular_transfer.NewRegularInternalTransferPresenter.class,
                intent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity order = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        View content = order.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Orders run on working days."));
        pick(order, 0, "tag_from_account", accounts().get(0));
        List<EditText> fields = fields(content);
        fields.get(0).setText("TR330006100519786457841326");
        fields.get(1).setText("400");
        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/confirm/order") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/iban/confirm/order").body;
        assertTrue(confirmed, confirmed.contains("TR330006100519786457841326") && confirmed.contains("\"Value\":400") && confirmed.contains("EndingDate"));
        waitFor(() -> texts(content).contains("A*** K***"));
        assertTrue(texts(content).toString(), texts(content).contains("From account"));

        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/execute/order") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/iban/execute/order").body.contains("\"TransactionId\":7001"));
        Intent saved = started(order, SuccessActivity.class);
        assertEquals("Your standing order is saved.", ((SuccessPageModel) saved.getSerializableExtra("PAGE_MODEL")).info.titleText);
    }

    @Test
    public void aStandingOrderIsEditedFromItsRow() throws Exception {
        NSteppedFormActivity form = openTransferForm();
        View list = standingOrders(form);
        ListView rows = list.findViewById(R.id.fragment_regular_transfer_list_listview);
        rows.getChildAt(0).findViewById(R.id.edit_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/regulartransfer/detail") != null);
        assertTrue(login.backend.lastRequest("/regulartransfer/detail").body.contains("RO-1"));
        NSteppedFormActivity order = open(form, NSteppedFormActivity.class);
        View content = order.findViewById(android.R.id.content);
        // The receiver and the starting date are fixed; the amount, description and ending date can change.
        waitFor(() -> texts(content).contains("TR330006100519786457841326"));
        fields(content).get(0).setText("600");
        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/confirm/order/update") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/internal/iban/confirm/order/update").body;
        assertTrue(confirmed, confirmed.contains("\"OrderNumber\":\"RO-1\"") && confirmed.contains("\"Value\":600"));
        waitFor(() -> texts(content).contains("600,00 TL"));
        submit(order);
        waitFor(() -> login.backend.lastRequest("/moneytransfer/internal/iban/execute/order/update") != null);
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/iban/execute/order/update").body.contains("\"TransactionId\":7002"));
        started(order, SuccessActivity.class);
    }

    /** The transfer form's standing-order tab once its list has loaded. */
    private View standingOrders(NSteppedFormActivity form) throws Exception {
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(3, false);
        waitFor(() -> login.backend.lastRequest("/regulartransfer/list") != null);
        assertTrue(login.backend.lastRequest("/regulartransfer/list").body.contains("IntraBank"));
        waitFor(() -> texts(form.findViewById(android.R.id.content)).contains("Mehmet Demir"));
        return page(tabs, "Mehmet Demir");
    }

    @Test
    public void aRefusedTransferShowsTheServersMessage() throws Exception {
        NSteppedFormActivity form = openTransferForm();
        login.answer("moneytransfer/internal/account/own/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40012\","
                + "\"ResponseMessage\":\"Yetersiz bakiye\"}}");
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Between my accounts"));
        pick(form, 1, "tag_to_account", accounts().get(1));
        amountField(content).setText("99999");
        submit(form);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Yetersiz bakiye"));
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/account/own/execute") == null);
    }

    /** Dashboard, its accounts entry, the first account's row and its "send transfer" action. */
    private NSteppedFormActivity openTransferForm() throws Exception {
        login = new DashboardLogin();
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.accountsItem).performClick();
        AccountsActivity accounts = open(dashboard, AccountsActivity.class);
        ListView list = accounts.findViewById(R.id.list_accounts);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.layout(0, 0, 1080, 4000);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        idle();
        list.getChildAt(row).findViewById(R.id.sendTransfer).performClick();
        Intent intent = started(accounts, NSteppedFormActivity.class);
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        idle();
        return form;
    }

    private List<AccountListItem> accounts() throws Exception {
        try (FileReader reader = new FileReader(new java.io.File(login.data, "account/list.json"))) {
            return new Gson().fromJson(new Gson().fromJson(reader, com.google.gson.JsonObject.class).get("ResponseBody"),
                    GetAccountListResponse.class).getAccountList();
        }
    }

    /** The account picker's answer, as the picker screen hands it back to the component that opened it. */
    private void pick(Activity form, int index, String tag, AccountListItem account) {
        List<View> pickers = new ArrayList<>();
        shown(form.findViewById(android.R.id.content), R.id.aivAccount, pickers);
        View picker = pickers.get(index);
        while (!picker.hasOnClickListeners()) {
            picker = (View) picker.getParent();
        }
        picker.performClick();
        // The picker screen (SelectProductActivity) is opened by class name.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        while (!request.getComponent().getClassName().endsWith(".SelectProductActivity")) {
            request = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        Intent result = new Intent().putExtra("keyComponentTag", tag).putExtra("selectedAccount", account);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, result);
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

    /** Clicks the first shown text that is itself a button. */
    private static boolean clickText(View view, String text) {
        if (view.isShown() && view.hasOnClickListeners() && view instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) view).getText().toString())) {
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

    private void submitIn(View page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.submit_button_layout).performClick();
        idle();
    }

    private void submit(Activity form) {
        // The form ignores a submit within 100 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        idle();
    }

    private static void shown(View view, int id, List<View> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The first amount field the user sees. */
    private static EditText amountField(View view) {
        if (view.isShown() && view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = amountField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }
}
