package com.dorvevel.ingmobil.activity.transfers.internal.to_recorded;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;
import unnamed.SuccessAction;

/**
 * The saved recipients as the dashboard's entry opens them, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedRecipientsTest {
    /** Two saved recipients: one at another bank (EFT by IBAN), one at this bank. */
    public static final String RECIPIENTS = "{\"ResponseBody\":{\"BeneficiaryList\":["
            + "{\"Id\":61,\"RecordName\":\"Rent\",\"ToName\":\"Ali Veli\",\"TransferType\":\"EFT\",\"TransferRecordType\":\"EFTToIBAN\",\"PaymentType\":\"Rent\","
            + "\"ToIBAN\":{\"Value\":\"TR330006100519786457841326\"},\"ToEFTBranch\":{\"Code\":1,\"Name\":\"Kadikoy\",\"Bank\":{\"Code\":62,\"Name\":\"Garanti\"}},\"ToEFTAccount\":{},"
            + "\"FromAccount\":{\"Number\":\"10000001\"},\"Amount\":{\"Value\":0,\"Currency\":{\"Code\":949,\"Symbol\":\"TL\"}}},"
            + "{\"Id\":62,\"RecordName\":\"Mom\",\"ToName\":\"Ayse Kaya\",\"TransferType\":\"IntraBank\",\"TransferRecordType\":\"IntraBankToIBAN\",\"PaymentType\":\"OtherPayments\","
            + "\"ToIBAN\":{\"Value\":\"TR000000000000000010000009\"},\"ToAccount\":{\"Number\":\"10000009\"},\"FromAccount\":{\"Number\":\"10000001\"},\"Amount\":{\"Value\":0,\"Currency\":{\"Code\":949,\"Symbol\":\"TL\"}}}]}}";

    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void savedRecipientsAreListedAndOneIsDeleted() throws Exception {
        Activity dashboard = savedRecipientsFromDashboard();
        assertEquals("Saved recipients", ((TextView) dashboard.findViewById(R.id.transactionsList)).getText().toString());
        RecordedTransactionsListActivity list = open(dashboard, RecordedTransactionsListActivity.class);
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Rent", "Ali Veli", "Garanti", "Mom", "Ayse Kaya", "TR33 0006 1005 1978 6457 8413 26")));
        // The delete button behind a row (the row swiped aside) deletes it; the list is then asked for again.
        rows.getChildAt(1).findViewById(R.id.layout_row_clickable).performClick();
        waitFor(() -> login.backend.lastRequest("/record/transfer/delete") != null);
        String deleted = login.backend.lastRequest("/record/transfer/delete").body;
        assertTrue(deleted, deleted.contains("\"RecordName\":\"Rent\"") && deleted.contains("EFTToIBAN"));
        waitFor(() -> login.backend.getLog().stream().filter(r -> r.path.startsWith("/record/list")).count() == 2);
        // A tap on a row chooses the recipient: the list hands it back and deletes nothing.
        idle();
        rows.layout(0, 0, 1080, 4000);
        tapOn(rows, "Mom");
        assertEquals(1, shadowOf(list).getResultCode());
        assertEquals(1, login.backend.getLog().stream().filter(r -> r.path.startsWith("/record/transfer/delete")).count());
    }

    @Test
    public void aSavedEftToAnAccountNumberIsChosenOnADayEftGoesOut() throws Exception {
        Activity dashboard = savedRecipientsFromDashboard();
        login.answer("record/list", RECIPIENTS.replace("EFTToIBAN", "EFTToAccount"));
        login.answer("moneytransfer/eft/availabledate", "{\"ResponseBody\":{\"FirstAvailableEftDate\":\"" + LocalDate.now() + "T00:00:00\"}}");
        RecordedTransactionsListActivity list = open(dashboard, RecordedTransactionsListActivity.class);
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        tapOn(rows, "Rent");
        assertEquals(1, shadowOf(list).getResultCode());
    }

    @Test
    public void aTransferToASavedSameBankRecipientEndsAsTheFormsTransferDoes() throws Exception {
        Activity dashboard = savedRecipientsFromDashboard();
        RecordedTransactionsListActivity list = open(dashboard, RecordedTransactionsListActivity.class);
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        tapOn(rows, "Mom");
        // The chosen recipient comes back to the dashboard, which opens the transfer form's saved-recipient tab on it.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        NSteppedFormActivity form = open(dashboard, NSteppedFormActivity.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Mom"));
        pickAccount(form, content, "tag_from_account");
        fields(content).get(0).setText("175");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();

        NSteppedFormActivity transfer = open(form, NSteppedFormActivity.class);
        View confirm = transfer.findViewById(android.R.id.content);
        waitFor(() -> texts(confirm).contains("Receiver IBAN"));
        assertTrue(login.backend.lastRequest("/moneytransfer/internal/iban/confirm/recorded").body.contains("\"Value\":175"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        transfer.findViewById(R.id.submit_button_layout).performClick();
        Intent page = started(transfer, SuccessActivity.class);
        assertEquals("New transaction|Home page", ((SuccessAction) page.getSerializableExtra("LEFT_BUTTON")).getLabel(transfer)
                + "|" + ((SuccessAction) page.getSerializableExtra("RIGHT_BUTTON")).getLabel(transfer));
    }

    @Test
    public void recipientsAreSearchedBesideASavedCardTransferWithoutItsCardAndOneToMyOwnAccount() throws Exception {
        Activity dashboard = savedRecipientsFromDashboard();
        // Two more saved recipients: a card transfer whose card the server left out, and a transfer to my own account.
        login.answer("record/list", RECIPIENTS.replace("]}}", ",{\"Id\":63,\"RecordName\":\"Gym\",\"ToName\":\"Can Demir\",\"TransferType\":\"IntraBank\","
                + "\"TransferRecordType\":\"IntraBankToDebitCard\",\"FromAccount\":{\"Number\":\"10000001\"},\"Amount\":{\"Value\":0,\"Currency\":{\"Code\":949,\"Symbol\":\"TL\"}}}"
                + ",{\"Id\":64,\"RecordName\":\"Savings\",\"ToName\":\"Deniz Yilmaz\",\"TransferType\":\"IntraBank\","
                + "\"TransferRecordType\":\"IntraBankToOwnAccount\",\"ToAccount\":{\"Number\":\"10000002\"},\"FromAccount\":{\"Number\":\"10000001\"},\"Amount\":{\"Value\":0,\"Currency\":{\"Code\":949,\"Symbol\":\"TL\"}}}]}}"));
        RecordedTransactionsListActivity list = open(dashboard, RecordedTransactionsListActivity.class);
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 3);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Gym", "Can Demir", "Mom", "Savings", "My account")));
        ((EditText) list.findViewById(R.id.search_edittext)).setText("Mom");
        waitFor(() -> rows.getAdapter().getCount() == 2);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows).toString(), texts(rows).contains("Mom") && !texts(rows).contains("Rent"));
        ((EditText) list.findViewById(R.id.search_edittext)).setText("My account");
        waitFor(() -> rows.getAdapter().getCount() == 2);
    }

    /** Taps a text as a finger does: the nearest view around it that takes taps. */
    private static boolean tapOn(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapOn(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aRecipientAtAnotherBankIsSavedThroughConfirm() throws Exception {
        Activity dashboard = savedRecipientsFromDashboard();
        RecordedTransactionsListActivity list = open(dashboard, RecordedTransactionsListActivity.class);
        list.findViewById(R.id.add_new_button).performClick();
        NSteppedFormActivity form = open(list, NSteppedFormActivity.class);
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(1, false);
        idle();
        View page = tabs.getChildAt(1);
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("Recipient at another bank", "IBAN", "Account no.", "Card no.")));
        // The source account comes back from the account picker.
        pickAccount(form, page, "tag_product");
        List<EditText> fields = fields(page);
        fields.get(0).setText("TR330006100519786457841326");
        fields.get(1).setText("Ali Veli");
        fields.get(2).setText("300");
        fields.get(4).setText("Rent");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.submit_button_layout).performClick();

        waitFor(() -> login.backend.lastRequest("/record/insertmoneytransfer/confirm") != null);
        String confirmed = login.backend.lastRequest("/record/insertmoneytransfer/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"IBAN\":{\"Value\":\"TR330006100519786457841326\"}") && confirmed.contains("\"RecordName\":\"Rent\"")
                && confirmed.contains("\"Name\":\"Ali Veli\"") && confirmed.contains("\"Number\":\"10000001\""));
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Garanti"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Ali Veli", "TR33 0006 1005 1978 6457 8413 26", "300,00", "Rent")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/record/insertmoneytransfer/execute") != null);
        assertTrue(login.backend.lastRequest("/record/insertmoneytransfer/execute").body.contains("\"TransactionId\":9001"));
        started(form, SuccessActivity.class);
    }

    @Test
    public void aRecipientByAccountNumberIsConfirmedWithTheChosenBranch() throws Exception {
        Activity dashboard = savedRecipientsFromDashboard();
        RecordedTransactionsListActivity list = open(dashboard, RecordedTransactionsListActivity.class);
        list.findViewById(R.id.add_new_button).performClick();
        NSteppedFormActivity form = open(list, NSteppedFormActivity.class);
        ViewPager tabs = form.findViewById(R.id.fragment_tabbed_form_view_pager);
        tabs.setCurrentItem(1, false);
        idle();
        View page = tabs.getChildAt(1);
        pickAccount(form, page, "tag_product");
        assertTrue(clickText(page, "Account no."));
        // The bank, city and branch, each chosen from its list once the list has come.
        String[][] choices = {{"Garanti", "Akbank"}, {"Istanbul", "Ankara"}, {"Kadikoy", "Besiktas"}};
        for (int i = 0; i < choices.length; i++) {
            String[] choice = choices[i];
            List<View> pickers = new ArrayList<>();
            shown(page, R.id.lbl_selected_value, pickers);
            pickers.get(i).performClick();
            List<View> lists = new ArrayList<>();
            waitFor(() -> {
                lists.clear();
                shown(form.getWindow().getDecorView(), R.id.listView_selectableList, lists);
                return lists.size() == 1 && texts(lists.get(0)).containsAll(List.of(choice));
            });
            ((ListView) lists.get(0)).getChildAt(0).performClick();
            idle();
        }
        List<EditText> fields = fields(page);
        fields.get(0).setText("12345678");
        fields.get(1).setText("Ali Veli");
        fields.get(2).setText("300");
        fields.get(4).setText("Rent");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.submit_button_layout).performClick();

        waitFor(() -> login.backend.lastRequest("/record/insertmoneytransfer/confirm") != null);
        String confirmed = login.backend.lastRequest("/record/insertmoneytransfer/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Number\":\"12345678\"") && confirmed.contains("\"Name\":\"Kadikoy\"")
                && confirmed.contains("\"Name\":\"Garanti\""));
    }

    /** Logs in with the saved recipients and taps the dashboard's entry for them. */
    private Activity savedRecipientsFromDashboard() throws Exception {
        login = new DashboardLogin();
        login.answer("record/list", RECIPIENTS);
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.transactionsList).performClick();
        return dashboard;
    }

    /** The source account, as the account picker hands it back to the form. */
    private void pickAccount(NSteppedFormActivity form, View page, String tag) throws Exception {
        View picker = page.findViewById(R.id.aivAccount);
        while (!picker.hasOnClickListeners()) {
            picker = (View) picker.getParent();
        }
        picker.performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("keyComponentTag", tag).putExtra("selectedAccount", account()));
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

    private AccountListItem account() throws Exception {
        try (FileReader reader = new FileReader(new File(login.data, "account/list.json"))) {
            return new Gson().fromJson(new Gson().fromJson(reader, JsonObject.class).get("ResponseBody"),
                    GetAccountListResponse.class).getAccountList().get(0);
        }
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
}
