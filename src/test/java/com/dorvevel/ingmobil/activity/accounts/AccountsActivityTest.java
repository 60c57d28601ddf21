package com.dorvevel.ingmobil.activity.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.waitFor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import support.DashboardLogin;
import unnamed.AccountListEntry;

/**
 * The accounts screen after the remembered login: the accounts listed, searched, refreshed with a
 * pull and reordered (the new order reaches the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {
    private final DashboardLogin login;

    public AccountsActivityTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void accountsAreListedSearchedRefreshedAndReordered() throws Exception {
        login.toDashboard();
        AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        ListView list = accounts.findViewById(R.id.list_accounts);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("10000001", account(list.getAdapter(), 1));
        assertEquals("10000002", account(list.getAdapter(), 2));

        ((EditText) accounts.findViewById(R.id.search_input)).setText("Turuncu");
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("10000002", account(list.getAdapter(), 1));
        ((EditText) accounts.findViewById(R.id.search_input)).setText("");
        waitFor(() -> list.getAdapter().getCount() == 4);

        int lists = login.backend.getLog().size();
        ListAdapter shown = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(accounts.findViewById(R.id.accounts_swipe_layout), "mListener")).onRefresh();
        // The refreshed rows replace the screen's on a filter thread: reorder only once the new list is drawn.
        waitFor(() -> login.backend.getLog().subList(lists, login.backend.getLog().size()).stream().anyMatch(r -> r.path.equals("/account/list"))
                && list.getAdapter() != shown);

        accounts.findViewById(R.id.action_icon).performClick();
        accounts.drop(0, 1);
        accounts.findViewById(R.id.action_icon).performClick();
        idle();
        waitFor(() -> login.backend.lastRequest("/account/update") != null);
        String saved = login.backend.lastRequest("/account/update").body;
        assertTrue(saved, saved.indexOf("10000002") < saved.indexOf("10000001"));
    }

    /** The account number of a list row (the list's blank header and footer count as rows). */
    private static String account(ListAdapter adapter, int position) {
        return ((AccountListEntry) adapter.getItem(position)).account.getAccount().getNumber();
    }
}
