package com.dorvevel.ingmobil.activity.my_page.bill_minder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import support.DashboardLogin;

/**
 * A month's reminder transactions in the agenda (no screen of the first commit opens it; it is
 * started with the month as its extras name it): the paid, unpaid and awaiting tabs, the unpaid
 * one ticked and marked paid, the month loaded again.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTransactionListTest {
    private final DashboardLogin login;

    public AgendaTransactionListTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void theMonthsTransactionsByStatusAndOneMarkedPaid() throws Exception {
        login.toDashboard();
        Intent month = new Intent(RuntimeEnvironment.getApplication(), AgendaTransactionListActivity.class)
                .putExtra(AgendaTransactionListActivity.selectedMonthExtra, 12).putExtra(AgendaTransactionListActivity.selectedYearExtra, 2026);
        AgendaTransactionListActivity agenda = Robolectric.buildActivity(AgendaTransactionListActivity.class, month).setup().get();
        ViewPager pager = agenda.findViewById(R.id.viewpager);
        waitFor(() -> texts(pager).contains("Pay the water bill"));
        assertEquals(List.of("Paid", "Unpaid", "Awaiting"), texts(agenda.findViewById(R.id.tabs)));
        String asked = login.backend.lastRequest("/reminder/transaction/list").body;
        assertTrue(asked, asked.contains("\"ReminderStartDate\":\"2026-12-01") && asked.contains("\"ReminderEndDate\""));

        pager.setCurrentItem(1);
        waitFor(() -> texts(pager).containsAll(List.of("Pay the electricity bill", "120,00 TL")));
        CheckBox row = (CheckBox) find(pager, "Pay the electricity bill");
        row.setChecked(true);
        View markPaid = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.reminder_transaction_mark_paid);
            if (button != null && button.getVisibility() == View.VISIBLE) markPaid = button;
        }
        markPaid.performClick();
        waitFor(() -> login.backend.lastRequest("/reminder/transaction/status/update") != null);
        assertTrue(login.backend.lastRequest("/reminder/transaction/status/update").body.contains("{\"ReminderTxnID\":502,\"IsDone\":true}"));
        // the month loads again (the agenda's pager hidden meanwhile) and shows its rows
        waitFor(() -> login.backend.getLog().stream().filter(r -> r.path.equals("/reminder/transaction/list")).count() == 2
                && pager.getVisibility() == View.VISIBLE);
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
