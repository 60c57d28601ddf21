package com.dorvevel.ingmobil.activity.transfers.eft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.ralnevan.XTURLHandler;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import support.DashboardLogin;
import unnamed.EftTransferForm;
import unnamed.SelectableListFragment;

/**
 * The older EFT screen as the older push SDK's link opens it after the remembered login: a
 * transfer to another bank by IBAN, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EftActivityTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void moneyGoesToAnotherBankByIbanThroughConfirmToTheSuccessPage() throws Exception {
        EftActivity eft = openFromLink();
        EftTransferForm form = eft.firstTabController.transferForm;
        fill(eft, form, "Ali Veli");
        form.getView().findViewById(R.id.eft_form_continue).performClick();

        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/iban/confirm") != null);
        String confirmed = login.backend.lastRequest("/moneytransfer/eft/iban/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"ToIBAN\":{\"Value\":\"TR330006100519786457841326\"}")
                && confirmed.contains("\"Name\":\"Ali Veli\"") && confirmed.contains("\"Value\":300"));
        // The confirm step shows the receiver's bank and branch and the fee.
        View content = eft.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Bank / branch: Garanti / Kadikoy"));
        assertTrue(texts(content).toString(), texts(content).containsAll(List.of("Receiver: Ali Veli", "To: TR330006100519786457841326")));
        assertEquals(1, eft.firstTabController.pager.getCurrentItem());

        eft.firstTabController.getView().findViewById(R.id.eft_confirm_approve).performClick();
        Intent success = started(eft, EftSuccessActivity.class);
        assertTrue(login.backend.lastRequest("/moneytransfer/eft/iban/execute").body.contains("\"TransactionId\":8001"));
        assertEquals(TransactionType.EFTToIBAN, success.getSerializableExtra("transferType"));
        EftSuccessActivity page = Robolectric.buildActivity(EftSuccessActivity.class, success).setup().get();
        List<String> shown = texts(page.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("Your transfer is sent.", "Show the receipt", "Add to favourites")));
    }

    @Test
    public void continueWaitsForTheReceiverAndARefusedConfirmShowsTheServersMessage() throws Exception {
        EftActivity eft = openFromLink();
        login.answer("moneytransfer/eft/iban/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40031\","
                + "\"ResponseMessage\":\"EFT saatleri disinda\"}}");
        EftTransferForm form = eft.firstTabController.transferForm;
        View next = form.getView().findViewById(R.id.eft_form_continue);
        fill(eft, form, "");
        assertFalse(next.isEnabled());
        fields(form.toIbanFragment.getView()).get(1).setText("Ali Veli");
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("EFT saatleri disinda"));
        assertNull(login.backend.lastRequest("/moneytransfer/eft/iban/execute"));
        assertEquals(0, eft.firstTabController.pager.getCurrentItem());
    }

    @Test
    public void anAccountTransfersBranchListOpensUnderItsTitleAfterTheBankAndCity() throws Exception {
        EftActivity eft = openFromLink();
        EftTransferForm form = eft.firstTabController.transferForm;
        form.toAccountTab.performClick();
        View to = form.toAccountFragment.getView();
        waitFor(() -> INGApplication.getInstance().appSession.banks != null);
        pick(eft, to.findViewById(R.id.eft_to_account_fragment_row_bank), "Bank");
        waitFor(() -> INGApplication.getInstance().appSession.cities != null);
        pick(eft, to.findViewById(R.id.eft_to_account_fragment_row_city), "City");
        waitFor(() -> INGApplication.getInstance().appSession.eftBranches != null);
        pick(eft, to.findViewById(R.id.eft_to_account_fragment_row_branch), "Branch");
        assertTrue(texts(to).toString(), texts(to).containsAll(List.of("Garanti", "Istanbul", "Kadikoy")));
    }

    /** The link of the older push SDK for a transfer to another bank, followed once logged in. */
    private EftActivity openFromLink() throws Exception {
        login = new DashboardLogin();
        login.answer("unica/offers", "{\"ResponseBody\":{\"CampaignOffers\":[]}}");
        login.answer("moneytransfer/eft/availabledate", "{\"ResponseBody\":{\"FirstAvailableEftDate\":\""
                + new SimpleDateFormat("yyyy-MM-dd'T'12:00:00").format(new Date()) + "\"}}");
        login.toDashboard();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ingmobile://moneytransferotherbank"))
                .putExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler", "{}");
        Activity handler = Robolectric.buildActivity(XTURLHandler.class, link).setup().get();
        EftActivity eft = Robolectric.buildActivity(EftActivity.class, started(handler, EftActivity.class)).setup().get();
        waitFor(() -> login.backend.lastRequest("/moneytransfer/eft/availabledate") != null);
        idle();
        return eft;
    }

    /** The source account from the account picker, then the IBAN, the receiver and the amount. */
    private void fill(EftActivity eft, EftTransferForm form, String receiver) throws Exception {
        form.getView().findViewById(R.id.eft_form_source).performClick();
        Intent picker = shadowOf(eft).getNextStartedActivityForResult().intent;
        assertEquals(SelectProductActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(eft).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedAccount", accounts().get(0)));
        idle();
        List<EditText> fields = fields(form.toIbanFragment.getView());
        fields.get(0).setText("TR330006100519786457841326");
        fields.get(1).setText(receiver);
        fields.get(2).setText("300");
        idle();
    }

    /** Opens the row's drop side list, checks its title and picks its first item. */
    private static void pick(EftActivity eft, View row, String title) throws Exception {
        SelectableListFragment before = list(eft);
        row.performClick();
        waitFor(() -> list(eft) != null && list(eft) != before);
        assertEquals(title, ((TextView) list(eft).getView().findViewById(R.id.textView_label)).getText().toString());
        ListView items = list(eft).getView().findViewById(R.id.listView_selectableList);
        items.getAdapter().getView(0, null, items).performClick();
        idle();
    }

    private static SelectableListFragment list(EftActivity eft) {
        for (Fragment f : eft.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectableListFragment && f.getView() != null) {
                return (SelectableListFragment) f;
            }
        }
        return null;
    }

    private List<AccountListItem> accounts() throws Exception {
        try (FileReader reader = new FileReader(new File(login.data, "account/list.json"))) {
            return new Gson().fromJson(new Gson().fromJson(reader, JsonObject.class).get("ResponseBody"),
                    GetAccountListResponse.class).getAccountList();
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
