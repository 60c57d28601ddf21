package com.dorvevel.ingmobil.activity.cards.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import support.DashboardLogin;

/**
 * A debit card's review from the dashboard's card list: the card and the accounts it draws on.
 */
@RunWith(RobolectricTestRunner.class)
public class DebitCardReviewTest {
    private final DashboardLogin login;

    public DebitCardReviewTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aDebitCardShowsItsLinkedAccounts() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.cardsTextView).performClick();
        CardListActivity cards = open(dashboard, CardListActivity.class);
        ListView list = cards.findViewById(R.id.card_listview);
        waitFor(() -> list.getChildCount() > 2);
        // The debit card's row is below the fold: it is scrolled up before it is tapped.
        list.setSelection(3);
        idle();
        list.performItemClick(null, 4, 4);
        waitFor(() -> find(list, "Review") != null);
        find(list, "Review").performClick();
        Intent intent = started(cards, NSteppedFormActivity.class);
        assertEquals(DebitCardReviewPresenter.class, intent.getSerializableExtra("presenterClass"));
        Activity form = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        idle();
        View content = form.findViewById(android.R.id.content);
        waitFor(() -> texts(content).contains("10000002 Turuncu-2"));
        assertTrue(texts(content).toString(), texts(content).contains("Linked accounts"));
        assertTrue(texts(content).contains("10000001 Vadesiz-1"));
        assertTrue(login.backend.lastRequest("/card/settings/linkaccounts/get").body.contains("WOUtuIQFRZIqEg6G"));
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
