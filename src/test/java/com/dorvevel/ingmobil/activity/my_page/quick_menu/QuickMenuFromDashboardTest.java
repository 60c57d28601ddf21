package com.dorvevel.ingmobil.activity.my_page.quick_menu;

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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StandInBackend;
import support.DashboardLogin;
import unnamed.VolleyHolder;

/**
 * The dashboard's quick menu after the remembered login: turning it on and off from My Page's setting
 * screen, and its two entries, the
 * ATM auto-payment amount and the POS payment limit, through form, confirm and success.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuFromDashboardTest {
    private DashboardLogin login;
    /** The urls of the requests whose answers the app has handled. */
    private final List<String> answered = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void quickMenuIsTurnedOnAndOffAndTheDashboardFollows() throws Exception {
        Activity dashboard = loginToDashboard(false);
        assertFalse(dashboard.findViewById(R.id.quickMenuHeader).isShown());

        // The avatar opens My Page, whose "Quick menu" row opens the setting screen.
        dashboard.findViewById(R.id.img_home_avatar).performClick();
        MyPageActivity myPage = open(dashboard, MyPageActivity.class);
        ListView rows = myPage.findViewById(R.id.my_page_list_view);
        int row = rows.getAdapter().getCount() - 1;
        while (!"Quick menu".equals(rows.getAdapter().getItem(row))) {
            row--;
        }
        rows.performItemClick(null, row, row);
        started(myPage, QuickMenuActivity.class);
        int requests = login.backend.getLog().size();
        dashboard = toggleQuickMenu("Turn the quick menu on", "The quick menu is on.");
        assertTrue(dashboard.findViewById(R.id.quickMenuHeader).isShown());
        assertEquals("Quick menu", ((TextView) dashboard.findViewById(R.id.quickMenuHeader)).getText().toString());
        dashboard.findViewById(R.id.quickMenu).performClick();
        assertTrue(texts(dashboard.findViewById(R.id.quickMenuSection)).contains("ATM auto-payment"));

        dashboard = toggleQuickMenu("Turn the quick menu off", "The quick menu is off.");
        assertFalse(dashboard.findViewById(R.id.quickMenuHeader).isShown());
        // The setting is kept on the device: no request of the setting screen reached the backend.
        List<StandInBackend.Request> log = login.backend.getLog();
        for (StandInBackend.Request request : log.subList(requests, log.size())) {
            assertFalse(request.path, request.path.toLowerCase().contains("quick"));
        }
    }

    @Test
    public void atmAutoPaymentAmountIsSetFromTheQuickMenu() throws Exception {
        NSteppedFormActivity form = openQuickMenuEntry(R.id.posLimit, AtmAutoPaymentPresenter.class);
        submitAmount(form, "250", "400", "400 TL");
        String confirmed = login.backend.lastRequest("/card/atmautopayment/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Value\":400"));
        assertTrue(confirmed, confirmed.contains("alSNsMM06gE5EHjPceVJJOmnCPcdMC1Z00FWdYKb4"));
        confirmAndExpectSuccess(form, "/card/atmautopayment/execute", "7001", "Your ATM auto-payment amount is saved.");
    }

    @Test
    public void posPaymentLimitIsSetFromTheQuickMenu() throws Exception {
        NSteppedFormActivity form = openQuickMenuEntry(R.id.kartLimit, PosPaymentLimitPresenter.class);
        submitAmount(form, "5.000", "7500", "7.500 TL");
        String confirmed = login.backend.lastRequest("/card/pospaymentlimit/confirm").body;
        assertTrue(confirmed, confirmed.contains("\"Value\":7500"));
        confirmAndExpectSuccess(form, "/card/pospaymentlimit/execute", "7002", "Your POS payment limit is saved.");
    }

    private NSteppedFormActivity openQuickMenuEntry(int entry, Class<?> presenter) throws Exception {
        Activity dashboard = loginToDashboard(true);
        dashboard.findViewById(R.id.quickMenu).performClick();
        dashboard.findViewById(entry).performClick();
        Intent intent = started(dashboard, NSteppedFormActivity.class);
        assertEquals(presenter, intent.getSerializableExtra("presenterClass"));
        VolleyHolder.getInstance(dashboard).getRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) request -> answered.add(request.getUrl()));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        idle();
        return form;
    }

    /** Waits for the card and its current amount, enters a new amount and continues to the confirm step. */
    private void submitAmount(NSteppedFormActivity form, String current, String amount, String confirmed) throws Exception {
        View content = form.findViewById(android.R.id.content);
        // Both the form and its amount handler ask for the card's current setting; the field is typed in once both have answered.
        waitFor(() -> answered.stream().filter(url -> url.endsWith("/get")).count() == 2);
        waitFor(() -> texts(content).contains("DENIZ YILMAZ") && current.equals(amountField(content).getText().toString()));
        assertTrue(login.backend.lastRequest("/card/list").query.startsWith("trnId="));
        amountField(content).setText(amount);
        // The form ignores a submit within 100 ms of the last one (the first one too, on a clock that starts at 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> texts(content).contains("Card"));
        assertTrue(texts(content).contains("4000 **** **** 7899"));
        assertTrue(texts(content).contains(confirmed));
    }

    private void confirmAndExpectSuccess(NSteppedFormActivity form, String execute, String transactionId, String message) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
        waitFor(() -> login.backend.lastRequest(execute) != null);
        assertTrue(login.backend.lastRequest(execute).body.contains(transactionId));
        Activity page = open(form, GeneralSuccessPageActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).toString(), texts(page.findViewById(android.R.id.content)).contains(message));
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

    /** The setting screen as My Page opens it; its button shows the current state and switches it. */
    private Activity toggleQuickMenu(String button, String toast) throws Exception {
        Activity settings = Robolectric.buildActivity(QuickMenuActivity.class).setup().get();
        View toggle = settings.findViewById(R.id.quickMenuToggleButton);
        assertTrue(texts(toggle).contains(button));
        toggle.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent next = started(settings, DashboardActivity.class);
        assertTrue(next.getBooleanExtra("fromQuickMenu", false));
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        idle();
        return dashboard;
    }

    /** The remembered login to the dashboard, with the quick menu on or off on this device. */
    private Activity loginToDashboard(boolean quickMenu) throws Exception {
        login = new DashboardLogin();
        INGApplication.getInstance().storage.preferences.edit().putBoolean("KEY_SHOW_QUICK_MENU", quickMenu).apply();
        Activity dashboard = login.toDashboard();
        idle();
        return dashboard;
    }
}
