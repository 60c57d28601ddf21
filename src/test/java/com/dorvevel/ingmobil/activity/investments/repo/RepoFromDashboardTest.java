package com.dorvevel.ingmobil.activity.investments.repo;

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
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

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
import java.util.ArrayList;
import java.util.Arrays;

import support.DashboardLogin;

/**
 * The repo tabs from the dashboard: the purchase form (account, amount, term from the backend's terms)
 * through confirm and success, the link to the day's repo rates, and a confirm error the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class RepoFromDashboardTest {
    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theRatesAreListedAndARepoIsBoughtThroughConfirmAndSuccess() throws Exception {
        NSteppedFormActivity form = openForm();
        View content = form.findViewById(android.R.id.content);
        // The form's link opens the repo rates of the day.
        ArrayList<View> link = new ArrayList<>();
        content.findViewsWithText(link, "See the repo rates", View.FIND_VIEWS_WITH_TEXT);
        link.get(0).performClick();
        Intent rates = started(form, NSteppedFormActivity.class);
        assertEquals(RepoRatePresenter.class, rates.getSerializableExtra("presenterClass"));
        View rateScreen = Robolectric.buildActivity(NSteppedFormActivity.class, rates).setup().get().findViewById(android.R.id.content);
        waitFor(() -> login.backend.lastRequest("/investment/repo/rate") != null);
        idle();
        waitFor(() -> texts(rateScreen).containsAll(Arrays.asList("1 day", "%41,00")));

        fillAndSubmit(form);
        waitFor(() -> texts(content).contains("%34,85"));
        assertTrue(login.backend.lastRequest("/investment/repo/buy/confirm").body.contains("\"Value\":5000"));
        assertTrue(texts(content).toString(), texts(content).containsAll(Arrays.asList("100 - 10000001 Vadesiz-1", "5.000", "5.005")));

        submit(form);
        waitFor(() -> login.backend.lastRequest("/investment/repo/buy/execute") != null);
        assertTrue(login.backend.lastRequest("/investment/repo/buy/execute").body.contains("8101"));
        Activity success = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(success.findViewById(android.R.id.content)).contains("Your transaction is complete."));
    }

    @Test
    public void aRefusedConfirmShowsTheServersMessage() throws Exception {
        login = new DashboardLogin();
        login.answer("investment/repo/buy/confirm", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"61001\",\"ResponseMessage\":\"Repo market is closed\"}}");
        fillAndSubmit(openForm());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Repo market is closed", message.getText().toString());
    }

    /** The dashboard's repo entry: the purchase form once the default account is shown. */
    private NSteppedFormActivity openForm() throws Exception {
        if (login == null) login = new DashboardLogin();
        // The user's TL account is the default one for repo purchases.
        String accounts = new String(Files.readAllBytes(new File(login.data, "account/list.json").toPath()), StandardCharsets.UTF_8);
        login.answer("account/list", accounts.replaceFirst("\"DefaultTransactionList\": \\[\\]", "\"DefaultTransactionList\": [\"BillPaymentWithoutOrder\"]"));
        Activity dashboard = login.toDashboard();
        idle();
        assertEquals("Repo", ((TextView) dashboard.findViewById(R.id.atmTextView)).getText().toString());
        dashboard.findViewById(R.id.atmTextView).performClick();
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, started(dashboard, NSteppedFormActivity.class)).setup().get();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("12.500,75"));
        return form;
    }

    /** 5000 on the default account, the first of the backend's terms, submitted. */
    private static void fillAndSubmit(NSteppedFormActivity form) throws Exception {
        View content = form.findViewById(android.R.id.content);
        field(content).setText("5000");
        content.findViewWithTag("FUNDDROP").findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> form.findViewById(R.id.listView_selectableList) != null && ((ListView) form.findViewById(R.id.listView_selectableList)).getCount() == 2);
        ListView terms = form.findViewById(R.id.listView_selectableList);
        terms.getAdapter().getView(0, null, terms).performClick();
        assertEquals("17.12.2026 Thursday", ((TextView) content.findViewWithTag("FUNDDROP").findViewById(R.id.lbl_selected_value)).getText().toString());
        submit(form);
    }

    private static void submit(Activity form) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        idle();
    }

    private static EditText field(View view) {
        if (view.isShown() && view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
