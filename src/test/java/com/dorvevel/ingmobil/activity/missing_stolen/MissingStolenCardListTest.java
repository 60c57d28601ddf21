package com.dorvevel.ingmobil.activity.missing_stolen;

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
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.presenter.missingstolen.presenter.ActivateCardPresenter;
import com.dorvevel.ingmobil.presenter.missingstolen.presenter.MissingStolenCardPresenter;
import com.dorvevel.ingmobil.presenter.missingstolen.presenter.TemporaryCloseCardPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import support.DashboardLogin;

/**
 * The dashboard's lost and stolen cards entry after the remembered login: the cards by status, and from a
 * card's menu the temporary close, the activation of a closed card and the lost-card report with its
 * delivery address, each through form, confirm and success.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingStolenCardListTest {
    private final DashboardLogin login;

    public MissingStolenCardListTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void anActiveCardIsClosedTemporarily() throws Exception {
        NSteppedFormActivity form = openFromMenu(1, "Close temporarily", TemporaryCloseCardPresenter.class);
        confirmAndExpectSuccess(form, "temporaryclosed", "7102", "Your card is closed temporarily.");
    }

    @Test
    public void aTemporarilyClosedCardIsActivated() throws Exception {
        NSteppedFormActivity form = openFromMenu(3, "Activate", ActivateCardPresenter.class);
        confirmAndExpectSuccess(form, "active", "7101", "Your card is active again.");
    }

    @Test
    public void aLostCardIsReportedWithItsDeliveryAddress() throws Exception {
        NSteppedFormActivity form = openFromMenu(1, "Lost", MissingStolenCardPresenter.class);
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Select a delivery address"));
        form.findViewById(R.id.lbl_selected_value).performClick();
        waitFor(() -> form.findViewById(R.id.listView_selectableList) != null && texts(form.findViewById(R.id.listView_selectableList)).size() == 2);
        ListView addresses = form.findViewById(R.id.listView_selectableList);
        assertTrue(texts(addresses).contains("Ataturk Cad. No 1, Kadikoy, Istanbul"));
        addresses.getChildAt(1).performClick();
        submit(form);
        waitFor(() -> login.backend.lastRequest("/card/card/status/missing/confirm") != null);
        assertTrue(login.backend.lastRequest("/card/card/status/missing/confirm").body.contains("Buyukdere Cad. No 100"));
        confirmAndExpectSuccess(form, "missing", "7103", "Your card is reported lost. A new card is on its way.");
    }

    /** The lost and stolen list from the dashboard; the card at the row's position opens its menu, whose entry starts the form. */
    private NSteppedFormActivity openFromMenu(int row, String entry, Class<?> presenter) throws Exception {
        Activity dashboard = login.toDashboard();
        assertEquals("Lost or stolen card", ((TextView) dashboard.findViewById(R.id.criminalRecordTextView)).getText().toString());
        dashboard.findViewById(R.id.criminalRecordTextView).performClick();
        MissingStolenCardListActivity cards = open(dashboard, MissingStolenCardListActivity.class);
        ListView list = cards.findViewById(R.id.lvCards);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > row);
        assertTrue(texts(list).containsAll(List.of("Bonus", "Temporarily closed cards", "Banka Karti")));
        list.performItemClick(list.getChildAt(row), row, row);
        waitFor(() -> find(list, entry) != null);
        find(list, entry).performClick();
        Intent intent = started(cards, NSteppedFormActivity.class);
        assertEquals(presenter, intent.getSerializableExtra("presenterClass"));
        NSteppedFormActivity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        idle();
        return form;
    }

    /** The confirm step shows the card and the server's note; confirming executes the change and shows its success. */
    private void confirmAndExpectSuccess(NSteppedFormActivity form, String status, String transactionId, String message) throws Exception {
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("Card number"));
        assertTrue(texts(content).toString(), texts(content).stream().anyMatch(text -> text.matches("\\d{4} \\*{4} \\*{4} \\d{4}")));
        submit(form);
        String execute = "/card/card/status/" + status + "/execute";
        waitFor(() -> login.backend.lastRequest(execute) != null);
        assertTrue(login.backend.lastRequest(execute).body.contains(transactionId));
        Activity page = open(form, SuccessActivity.class);
        idle();
        assertTrue(texts(page.findViewById(android.R.id.content)).contains(message));
    }

    private static void submit(NSteppedFormActivity form) {
        // The form ignores a submit within 100 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.submit_button_layout).performClick();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
