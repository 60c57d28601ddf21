package com.dorvevel.ingmobil.activity.accounts.closure;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;
import com.google.gson.Gson;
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
 * after the remembered login: the closing reasons, the confirm summary and the success page.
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

        waitFor(() -> texts(content).contains("I am moving to another bank"));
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
