package com.dorvevel.ingmobil.activity.accounts.closure;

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
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/**
 * A demand account closed through the closure form, as the accounts list's close entry opens it
 * after the remembered login: the closing reasons, the confirm summary and the success page; a time
 * deposit closed into a demand account from its row on the accounts page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountClosureTest {
    private final DashboardLogin login;

    public AccountClosureTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void demandAccountIsClosedWithAReason() throws Exception {
        Activity dashboard = login.toDashboard();
        // The stand-in's first account, as a demand (MT) account.
        JsonObject list = JsonParser.parseString(new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()),
                StandardCharsets.UTF_8).replace("\"Vadesiz\"", "\"MT\"")).getAsJsonObject();
        AccountListItem account = new Gson().fromJson(list.get("ResponseBody"), GetAccountListResponse.class).getAccountList().get(0);
        Intent intent = new Intent(dashboard, NSteppedFormActivity.class)
                .putExtra("presenterClass", AccountClosureViewPresenter.class)
                .putExtra("SHOW_INFO", true)
                .putExtra("SELECTED_ACCOUNT", account);
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        idle();
        View content = form.findViewById(android.R.id.content);
        assertTrue(texts(content).toString(), texts(content).contains("Close demand account") || "Close demand account".contentEquals(form.getTitle()));

        tapped(content, "closingReason").performClick();
        // The reasons are listed by their texts.
        waitFor(() -> reasons(form) != null && texts(reasons(form)).containsAll(List.of("I no longer use the account", "I am moving to another bank")));
        ListView reasons = reasons(form);
        reasons.getAdapter().getView(1, null, reasons).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/account/close/confirm") != null);
        assertTrue(login.backend.lastRequest("/account/close/confirm").body.contains("02"));

        // The first step shows the picked reason too: wait for the summary's own rows.
        waitFor(() -> texts(content).containsAll(List.of("Closing reason", "I am moving to another bank")));
        List<String> summary = texts(content);
        assertTrue(summary.toString(), summary.contains("100 - 10000001 MT-1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/account/close/execute") != null);
        assertTrue(login.backend.lastRequest("/account/close/execute").body.contains("9101"));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("Your account is closed."));
    }

    @Test
    public void timeDepositIsClosedIntoADemandAccount() throws Exception {
        // The stand-in's first account as a demand (MT) account, and beside it a time deposit (VT) that can be closed.
        JsonObject list = JsonParser.parseString(new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()),
                StandardCharsets.UTF_8).replace("\"Vadesiz\"", "\"MT\"")).getAsJsonObject();
        JsonArray accounts = list.getAsJsonObject("ResponseBody").getAsJsonArray("AccountList");
        JsonObject deposit = accounts.get(0).getAsJsonObject().deepCopy();
        deposit.getAsJsonObject("Account").addProperty("Type", "VT");
        deposit.getAsJsonObject("Account").addProperty("Number", "30000007");
        deposit.add("AvailableTransactionList", JsonParser.parseString("[\"CloseAccount\"]"));
        accounts.add(deposit);
        login.answer("account/list", list.toString());
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.accountsItem).performClick();
        AccountsActivity page = open(dashboard, AccountsActivity.class);
        ListView rows = page.findViewById(R.id.list_accounts);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        rows.layout(0, 0, 1080, 4000);
        rows.performItemClick(rows.getChildAt(3), 3, 0);
        idle();
        // The opened row's actions are drawn with the next layout.
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(3).findViewById(R.id.closeAccount).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(page, NSteppedFormActivity.class)).setup().get();
        idle();
        View content = form.findViewById(android.R.id.content);

        // The money goes to the demand account picked; the reason is one of the deposit's.
        AccountListItem target = new Gson().fromJson(list.get("ResponseBody"), GetAccountListResponse.class).getAccountList().get(0);
        tapped(content, "toAccount").performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("keyComponentTag", "toAccount").putExtra("selectedAccount", target));
        idle();
        tapped(content, "closingReason").performClick();
        waitFor(() -> reasons(form) != null && reasons(form).getAdapter().getCount() == 2);
        reasons(form).getAdapter().getView(1, null, reasons(form)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/account/close/deposit/confirm") != null);
        String confirm = login.backend.lastRequest("/account/close/deposit/confirm").body;
        assertTrue(confirm, confirm.contains("30000007") && confirm.contains("10000001") && confirm.contains("\"12\""));

        // The first step shows the picked reason too: wait for the summary's own rows.
        waitFor(() -> texts(content).containsAll(List.of("Balance after closing", "I found a better rate")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest("/account/close/deposit/execute") != null);
        assertTrue(login.backend.lastRequest("/account/close/deposit/execute").body.contains("9201"));
        open(form, SuccessActivity.class);
    }

    /** The view with the tag that takes taps (the component's value field). */
    private static View tapped(View view, Object tag) {
        if (tag.equals(view.getTag()) && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = tapped(((android.view.ViewGroup) view).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The drop-side list of closing reasons, once it is open. */
    private static ListView reasons(Activity form) {
        View drop = form.findViewById(R.id.listView_selectableList);
        return drop instanceof ListView ? (ListView) drop : null;
    }
}
