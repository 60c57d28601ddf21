package com.dorvevel.ingmobil.activity.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import support.DashboardLogin;

/**
 * The dashboard's Cards entry after the remembered login: the active cards under their credit and debit
 * headers, a card's menu of jobs, and the server's message when the list can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListFromDashboardTest {
    private final DashboardLogin login;

    public CardListFromDashboardTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void cardsAreListedByTypeAndACardOpensItsMenu() throws Exception {
        CardListActivity cards = openCards();
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Credit cards", "Bonus", "4000 0012 3456 7899", "DENIZ YILMAZ", "Debit cards", "Banka Karti", "Debit card")));
        assertEquals("trnId=" + com.dorvevel.networking.model.common.CardListTransactionType.ActiveCards.getTransactionType(), login.backend.lastRequest("/card/list").query);

        // Tapping the credit card opens its menu: review, debt payment, cash advance and the virtual card.
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> rows(list).contains("Pay debt"));
        assertTrue(rows(list).containsAll(List.of("Review", "Cash advance", "Virtual card")));
    }

    @Test
    public void aListErrorShowsTheServersMessage() throws Exception {
        login.answer("card/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"40001\",\"ResponseMessage\":\"Kart bilgileri alinamiyor\"}}");
        openCards();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kart bilgileri alinamiyor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The texts of every row of the list, shown or scrolled away. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            visible(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    private static void visible(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visible(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private CardListActivity openCards() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        return open(dashboard, CardListActivity.class);
    }
}
